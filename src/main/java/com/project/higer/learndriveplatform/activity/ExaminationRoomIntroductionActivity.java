/*
 * Shows a school's introduction text from an ExamRoomInfo passed under the "content" extra, puts
 * the school name in the title bar, and closes on the back button.
 */
package com.project.higer.learndriveplatform.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.bean.ExamRoomInfo;

public class ExaminationRoomIntroductionActivity extends BaseActivity {


    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.title_bar)
    TitleBar titleBar;


    @Override
    public int initContentView() {
        return R.layout.activity_examination_room_introduction;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // The extra is required. Its introduction fills the text view and the school name becomes
        // the title bar's left text.
        ExamRoomInfo infoBean = (ExamRoomInfo) getIntent().getSerializableExtra("content");
        tv.setText(infoBean.getOrgIntroduce());
        titleBar.setLeftTitle(infoBean.getSchoolName());
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @OnClick(R.id.back_ib)
    public void onViewClicked() {
        finish();
    }
}

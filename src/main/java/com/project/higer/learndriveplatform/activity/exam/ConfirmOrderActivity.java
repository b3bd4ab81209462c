package com.project.higer.learndriveplatform.activity.exam;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;

/**
 * Order-confirmation screen that binds six text fields from activity_confirm_order and closes when
 * the title bar's left button is pressed; onCreateView puts nothing into those fields.
 */
public class ConfirmOrderActivity extends BaseActivity {
    @BindView(R.id.exam_time_tv)
    TextView examTimeTv;
    @BindView(R.id.subject_tv)
    TextView subjectTv;
    @BindView(R.id.exam_tv)
    TextView examTv;
    @BindView(R.id.car_school_name_tv)
    TextView carSchoolNameTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.time_tv)
    TextView timeTv;

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {

    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @OnClick(R.id.submit_btn)
    public void onViewClicked() {
    }
}

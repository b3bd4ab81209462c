/*
 * Screen shown while no coach is bound. Its button opens ChoiceCoachActivity and passes along the
 * "subjectType" string extra this screen was started with. The title bar's left button closes it.
 */
package com.project.higer.learndriveplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;

/**
 * 尚未绑定教练
 */
public class MyNoCoachActivity extends BaseActivity {

    private Button idBindNow;

    @Override
    public int initContentView() {
        return R.layout.activity_my_no_coach;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        initView();
    }

    /**
     * 返回点击事件
     */
    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        finish();
    }

    private void initView() {
        // getStringExtra returns null when the extra is absent, and that null is forwarded
        // unchanged to the next screen.
        idBindNow = (Button) findViewById(R.id.id_bind_now);

        idBindNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyNoCoachActivity.this, ChoiceCoachActivity.class);
                Intent oldIntent = getIntent();
                String data = oldIntent.getStringExtra("subjectType");
                intent.putExtra("subjectType", data);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }
}

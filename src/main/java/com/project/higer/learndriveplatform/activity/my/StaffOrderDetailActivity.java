/*
 * Hosts a StaffOrderDetailFragment in staff_order_fl and closes when the title's left button is
 * tapped.
 */
package com.project.higer.learndriveplatform.activity.my;

import android.os.Bundle;
import android.view.View;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.fragment.StaffOrderDetailFragment;

/**
 * 账户流水（我的 → account_tv）：StaffOrderDetailFragment 的列表。
 */
public class StaffOrderDetailActivity extends BaseActivity {

    @Override
    public int initContentView() {
        return R.layout.activity_staff_order_detail;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.staff_order_title;
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // Added only on first creation. After recreation the FragmentManager restores the earlier
        // fragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.staff_order_fl, new StaffOrderDetailFragment()).commit();
        }
    }
}

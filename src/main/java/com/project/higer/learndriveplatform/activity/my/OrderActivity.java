/*
 * One OrderFragment lives in the container for the whole screen. Selecting a tab passes that tab's
 * index to changePos, so the tab order in TABS is exactly the filter code order.
 */
package com.project.higer.learndriveplatform.activity.my;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.fragment.OrderFragment;

/**
 * 我的订单: status tabs over one OrderFragment, whose filter (0 all, 1 unpaid, 2 paid, 3 cancelled)
 * follows the selected tab.
 */
public class OrderActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    /**
     * The array index is the filter code, so reordering these strings changes which filter each
     * label shows.
     */
    private static final String[] TABS = {"全部", "待支付", "已支付", "已取消"};
    private OrderFragment orderFragment;

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_order;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        TabLayout tabLayout = findViewById(R.id.order_tab);
        for (String tab : TABS) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
        // Added after the tabs: adding the first tab selects it. A listener present at that point
        // would call changePos while orderFragment is still null.
        tabLayout.addOnTabSelectedListener(this);
        // Starts at 0, which matches the first tab that is selected by default.
        orderFragment = OrderFragment.newInstance(0);
        getSupportFragmentManager().beginTransaction().replace(R.id.order_fl, orderFragment).commit();
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The position ranges from 0 to 3, the same value as the filter.
        orderFragment.changePos(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Tapping the current tab again does not reload the list.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}

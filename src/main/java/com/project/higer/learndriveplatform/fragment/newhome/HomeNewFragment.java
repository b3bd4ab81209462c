/*
 * Builds the home screen as four swipeable subject pages under a tab strip and relays calls to
 * them. onCreateView reuses any subject pages the child fragment manager already holds, wires up
 * the pager and the tabs, and stops video on all pages whenever the selected page changes.
 * changeLocationView, stopPlay and onBackPressed all go through the four page fields, so those
 * fields must point at the pages actually shown.
 */
package com.project.higer.learndriveplatform.fragment.newhome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.adapter.ViewPagerAdapter;
import com.project.higer.learndriveplatform.fragment.baseFragment.BaseFragment;
import com.project.higer.learndriveplatform.fragment.newhome.subjectNewTab.SubjectFourNewFragment;
import com.project.higer.learndriveplatform.fragment.newhome.subjectNewTab.SubjectOneNewFragment;
import com.project.higer.learndriveplatform.fragment.newhome.subjectNewTab.SubjectThreeNewFragment;
import com.project.higer.learndriveplatform.fragment.newhome.subjectNewTab.SubjectTwoNewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：科目一至科目四四个页签。
 */
public class HomeNewFragment extends BaseFragment {

    /**
     * Fresh pages made along with the fragment. onCreateView swaps each one for the matching page
     * the child fragment manager already holds, if there is one.
     */
    private SubjectOneNewFragment oneFragment = SubjectOneNewFragment.newInstance();
    private SubjectTwoNewFragment twoFragment = SubjectTwoNewFragment.newInstance();
    private SubjectThreeNewFragment threeFragment = SubjectThreeNewFragment.newInstance();
    private SubjectFourNewFragment fourFragment = SubjectFourNewFragment.newInstance();
    private ViewPager viewPager;

    public static HomeNewFragment newInstance() {
        return new HomeNewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_new, container, false);
        // When the fragment is recreated, the child manager already holds restored pages. Taking
        // them keeps the fields pointing at the pages on screen, so calls such as stopPlay reach
        // those pages and not detached new ones.
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof SubjectOneNewFragment) oneFragment = (SubjectOneNewFragment) f;
            else if (f instanceof SubjectTwoNewFragment) twoFragment = (SubjectTwoNewFragment) f;
            else if (f instanceof SubjectThreeNewFragment) threeFragment = (SubjectThreeNewFragment) f;
            else if (f instanceof SubjectFourNewFragment) fourFragment = (SubjectFourNewFragment) f;
        }
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(oneFragment);
        fragments.add(twoFragment);
        fragments.add(threeFragment);
        fragments.add(fourFragment);
        viewPager = view.findViewById(R.id.home_viewpager);
        // With four pages, a limit of 3 keeps every page loaded wherever the pager stands: from
        // page 0, pages 1 to 3 are all within the limit. Each field's page therefore keeps its
        // views for the relayed calls.
        viewPager.setOffscreenPageLimit(3);
        // Titles follow the list's order, so tabs 0 to 3 are subjects one to four. onBackPressed
        // relies on the same order.
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments, new String[]{"科目一", "科目二", "科目三", "科目四"}));
        // 切换科目时停掉上一页的视频
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // All four pages are stopped, not only the one left behind, because the listener
                // does not track the previous position.
                stopPlay();
            }
        });
        TabLayout tabLayout = view.findViewById(R.id.home_tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    /** 定位到的城市显示在科目二、科目三的考场栏。 */
    public void changeLocationView(String address) {
        // Only subjects two and three receive the city, and subjects one and four are left as they
        // are.
        twoFragment.setNowSity(address);
        threeFragment.setNowSity(address);
    }

    @Override
    public void stopPlay() {
        oneFragment.stopPlay();
        twoFragment.stopPlay();
        threeFragment.stopPlay();
        fourFragment.stopPlay();
    }

    /** True when the current subject page consumed back (it left a fullscreen video). */
    public boolean onBackPressed() {
        // Before onCreateView has run there is no pager, so back is not consumed.
        if (viewPager == null) return false;
        switch (viewPager.getCurrentItem()) {
            case 1:
                return twoFragment.onBackPressed();
            case 2:
                return threeFragment.onBackPressed();
            case 3:
                return fourFragment.onBackPressed();
            // Position 0, and any other value, goes to subject one.
            default:
                return oneFragment.onBackPressed();
        }
    }
}

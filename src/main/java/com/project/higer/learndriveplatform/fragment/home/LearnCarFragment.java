package com.project.higer.learndriveplatform.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.main.LearnCarMainActivity;
import com.project.higer.learndriveplatform.activity.video.AlbumVideoActivity;
import com.project.higer.learndriveplatform.activity.video.RecodeVideoActivity;
import com.project.higer.learndriveplatform.adapter.ViewPagerAdapter;
import com.project.higer.learndriveplatform.fragment.baseFragment.BaseFragment;
import com.project.higer.learndriveplatform.fragment.baseFragment.BasePermissionActivity;
import com.project.higer.learndriveplatform.fragment.subjectTab.SubjectFourFragment;
import com.project.higer.learndriveplatform.fragment.subjectTab.SubjectOneFragment;
import com.project.higer.learndriveplatform.fragment.subjectTab.SubjectThreeFragment;
import com.project.higer.learndriveplatform.fragment.subjectTab.SubjectTwoFragment;
import com.project.higer.learndriveplatform.service.LocationService;

import java.util.ArrayList;
import java.util.List;

/**
 * 学车：科目一至科目四页签，顶栏有城市（定位）、拍视频、传视频、扫一扫。
 */
public class LearnCarFragment extends BaseFragment {

    ViewPager viewpager;
    TabLayout tabLayout;
    TextView header_search_city_sel;
    TextView takeVideoTv;
    TextView upVideoTv;
    TextView saoYiSaoBtn;

    private final List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Fresh pages, replaced in onCreateView by any the child FragmentManager restored.
     */
    private SubjectOneFragment oneFragment = SubjectOneFragment.newInstance();
    private SubjectTwoFragment twoFragment = SubjectTwoFragment.newInstance();
    private SubjectThreeFragment threeFragment = SubjectThreeFragment.newInstance();
    private SubjectFourFragment fourFragment = SubjectFourFragment.newInstance();
    private Unbinder unbinder;
    private LocationService locationService;

    public static LearnCarFragment newInstance() {
        return new LearnCarFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learn_car, container, false);
        unbinder = ButterKnife.bind(this, view);
        // After a recreation the pager shows the restored pages, so those are the ones used here.
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof SubjectOneFragment) oneFragment = (SubjectOneFragment) f;
            else if (f instanceof SubjectTwoFragment) twoFragment = (SubjectTwoFragment) f;
            else if (f instanceof SubjectThreeFragment) threeFragment = (SubjectThreeFragment) f;
            else if (f instanceof SubjectFourFragment) fourFragment = (SubjectFourFragment) f;
        }
        // Cleared because onCreateView runs again on each view creation, and the list must hold
        // exactly four pages in tab order.
        fragments.clear();
        fragments.add(oneFragment);
        fragments.add(twoFragment);
        fragments.add(threeFragment);
        fragments.add(fourFragment);
        // With a limit of 3 on each side, all four pages stay alive, so switching tabs never
        // recreates one.
        viewpager.setOffscreenPageLimit(3);
        // The titles match the pages by index, so both must keep the same order.
        viewpager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments, new String[]{"科目一", "科目二", "科目三", "科目四"}));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                stopPlay();
            }
        });
        tabLayout.setupWithViewPager(viewpager);
        return view;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_search_city_sel:
                // 重新定位，定位到的地址交给主页面刷新各页签的城市
                if (locationService == null) locationService = new LocationService(context);
                // The service is stopped at the first result, so one tap gives one location. An
                // empty address leaves the city as it is.
                locationService.getLocation(bdLocation -> {
                    locationService.stop();
                    // The instanceof test also fails when the fragment is detached and
                    // getActivity() is null.
                    if (!TextUtils.isEmpty(bdLocation.getAddrStr()) && getActivity() instanceof LearnCarMainActivity) {
                        ((LearnCarMainActivity) getActivity()).changeLocationFragmentView(bdLocation.getAddrStr());
                    }
                });
                break;
            case R.id.take_video_tv:
                // Recording, uploading and scanning each need a signed-in user first.
                if (!checkLogin()) {
                    goLoginActivity();
                } else {
                    startActivity(new Intent(context, RecodeVideoActivity.class));
                }
                break;
            case R.id.up_video_tv:
                if (!checkLogin()) {
                    goLoginActivity();
                } else {
                    startActivity(new Intent(context, AlbumVideoActivity.class));
                }
                break;
            case R.id.sao_yi_sao_btn:
                if (!checkLogin()) {
                    goLoginActivity();
                } else {
                    ((BasePermissionActivity) getActivity()).requestCameraPermission();
                }
                break;
        }
    }

    /**
     * Only subjects two and three take the city. The header is null when there is no view, so it
     * is checked.
     */
    public void changeLocationView(String address) {
        if (header_search_city_sel != null) {
            header_search_city_sel.setText(address);
        }
        twoFragment.setNowSity(address);
        threeFragment.setNowSity(address);
    }

    @Override
    public void stopPlay() {
        // Guards against having no view and against a current index past the list.
        if (viewpager != null && fragments.size() > viewpager.getCurrentItem()) {
            fragments.get(viewpager.getCurrentItem()).stopPlay();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending location request so its callback doesn't reach views after they are
        // unbound.
        if (locationService != null) locationService.stop();
        unbinder.unbind();
    }
}

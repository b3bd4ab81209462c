/*
 * Supplies a fixed list of fragments as pager pages, with optional tab titles held in a parallel
 * array.
 */
package com.project.higer.learndriveplatform.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> list;
    private String[] titles;

    public ViewPagerAdapter(FragmentManager fm, List<? extends Fragment> list) {
        // Without titles, getPageTitle returns null for every page.
        this(fm, list, null);
    }

    public ViewPagerAdapter(FragmentManager fm, List<? extends Fragment> list, String[] titles) {
        super(fm);
        this.list = list;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles == null)
        return null;
        // When titles are given, the array needs at least as many entries as the fragment list, so
        // that every position has a title.
        return titles[position];
    }
}

/*
 * Supplies question fragments to a ViewPager from a list shared with the caller, which updateList
 * replaces in place.
 */
package com.project.higer.learndriveplatform.subjectQuestion.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.project.higer.learndriveplatform.fragment.baseFragment.BaseQuestionFragment;

import java.util.ArrayList;

public class QuestionAdapter extends FragmentStatePagerAdapter {

    private ArrayList<BaseQuestionFragment> datas;
    public QuestionAdapter(FragmentManager fm, ArrayList<BaseQuestionFragment> datas) {
        super(fm);
        this.datas = datas;
    }

    /**
     * Empties and refills the same list object the constructor stored, then tells the pager to
     * refresh.
     */
    public void updateList(ArrayList<BaseQuestionFragment> mFragmentList) {
        datas.clear();
        datas.addAll(mFragmentList);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return datas.get(position);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE for every page makes the pager drop and rebuild all pages on
        // each notifyDataSetChanged, so the replacement fragments are shown.
        return POSITION_NONE;
    }
}

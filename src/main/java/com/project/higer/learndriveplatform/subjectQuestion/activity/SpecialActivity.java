/*
 * Shows a two-column grid list and opens chapter practice, forwarding the subjectType it was
 * launched with. onCreateView reads that extra, fills the list data, and sets up the RecyclerView
 * with a divider, a grid layout manager and a SpecialAdapter. A tap on the chapter-practice image
 * starts ChapterPracticeActivity with the same subjectType. The layout and title bar ids are
 * handed to BaseActivity through initContentView and getTitleBarId.
 */
package com.project.higer.learndriveplatform.subjectQuestion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.subjectQuestion.adapter.SpecialAdapter;

import java.util.ArrayList;

public class SpecialActivity extends BaseActivity {
    @BindView(R.id.special_rv)
    RecyclerView special_rv;

    private SpecialAdapter adapter;
    private ArrayList<String> mDatas = new ArrayList<>();
    private String subjectType ;

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // This is null when the launching intent has no "subjectType" extra, and onClick forwards
        // it unchanged.
        subjectType = getIntent().getStringExtra("subjectType");
        mDatas.add("123");
        mDatas.add("123");
        mDatas.add("123");
        mDatas.add("123");

        // The VERTICAL decoration draws the special_divider drawable below each item.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.special_divider));
        special_rv.addItemDecoration(dividerItemDecoration);
        // Two spans scrolling vertically, so four entries fill two rows of two.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context,2);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        special_rv.setLayoutManager(linearLayoutManager);
        adapter = new SpecialAdapter(context,mDatas);

        special_rv.setAdapter(adapter);

    }

    /**
     * The title bar's left button closes this screen.
     */
    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @OnClick({R.id.special_chapterPractice_iv})
    public void onClick(View view){
        // Only one id is listed in @OnClick, so any id added there also needs its own branch here.
        if (view.getId() == R.id.special_chapterPractice_iv){
            Intent intent = new Intent(context,ChapterPracticeActivity.class);
            intent.putExtra("subjectType",subjectType);
            startActivity(intent);
        }

    }

    @Override
    protected int getTitleBarId() {
        return R.id.special_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_special;
    }
}

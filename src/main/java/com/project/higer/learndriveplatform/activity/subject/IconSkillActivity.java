/*
 * Lists the icon-skill chapters from the local IConSkillDB and opens IconSkillDetailActivity for a
 * tapped chapter. The list is queried again on every onResume. The adapter is created on the first
 * resume and afterwards only notified, and item clicks read from the same mDatas field.
 */
package com.project.higer.learndriveplatform.activity.subject;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.adapter.IconSkillAdapter;
import com.project.higer.learndriveplatform.subjectQuestion.db.IConSkillDB;
import com.project.higer.learndriveplatform.subjectQuestion.entity.IconSkillChapterInfo;

import java.util.List;

/**
 * 描述：图标技巧
 */
public class IconSkillActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Replaced by each onResume query. onItemClick indexes into it, so a tapped position maps to a
     * chapter from the latest query.
     */
    private List<IconSkillChapterInfo> mDatas;

    @Override
    protected int getTitleBarId() {
        return R.id.icon_skill_title;
    }

    private IconSkillAdapter adapter;

    @BindView(R.id.icon_skill_notDataBg)
    LinearLayout icon_skill_notDataBg;

    @BindView(R.id.icon_skill_lv)
    ListView icon_skill_lv;

    @Override
    public int initContentView() {
        return R.layout.activity_icon_skill;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        icon_skill_lv.setOnItemClickListener(this);
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Querying here rather than in onCreateView reloads the chapters each time the screen
        // returns from the detail page.
        mDatas = IConSkillDB.getInstance(context).qurryAll();

        if(adapter == null) {
            adapter = new IconSkillAdapter(context, mDatas, R.layout.adapter_icon_skill);
            icon_skill_lv.setAdapter(adapter);

        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, IconSkillDetailActivity.class);
        // The chapter is passed as a Serializable extra under the key "info", and the detail
        // screen reads it back under the same key.
        intent.putExtra("info", mDatas.get(position));
        startActivity(intent);
    }

}

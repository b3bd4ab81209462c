/*
 * Shows the icon-skill items of one chapter as swipeable pages in an MZBannerView, one item per
 * page, and remembers how far the user got. The chapter arrives as the "info" extra. Its chapter
 * value selects the items from IConSkillDB, and its name is the key for the saved position in
 * QuestionBankDB. onCreateView restores that position, and each later page selection updates the
 * title counter and stores the position again.
 */
package com.project.higer.learndriveplatform.activity.subject;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.subjectQuestion.db.IConSkillDB;
import com.project.higer.learndriveplatform.subjectQuestion.db.QuestionBankDB;
import com.project.higer.learndriveplatform.subjectQuestion.entity.IconSkillChapterInfo;
import com.project.higer.learndriveplatform.subjectQuestion.entity.IconSkillInfo;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

/**
 * 描述：图标技巧详情
 */
public class IconSkillDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.icon_skill_detail_vp)
    MZBannerView icon_skill_detail_vp;

    /**
     * Set in onCreateView and read both by the title updates and by each page holder when it
     * builds its image address. The intent must carry it, because it is dereferenced right away.
     */
    private IconSkillChapterInfo mInfo;

    @Override
    protected int getTitleBarId() {
        return R.id.icon_skill_detail_title;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_icon_skill_detail;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        mInfo = (IconSkillChapterInfo) getIntent().getSerializableExtra("info");

        // The title starts at 1 of the chapter's count, and onPageSelected rewrites it as pages
        // change.
        setTitle("1/" + mInfo.getCount());

        List<IconSkillInfo> skillInfos = IConSkillDB.getInstance(context).qurryIconSkillForChapter(mInfo.getChapter());
        icon_skill_detail_vp.setIndicatorVisible(false);
        icon_skill_detail_vp.setPages(skillInfos, new MZHolderCreator<ViewPagerHolder>() {

            @Override
            public ViewPagerHolder createViewHolder() {
                return new ViewPagerHolder();
            }
        });

        icon_skill_detail_vp.addPageChangeListener(this);
        // The saved position is looked up by chapter name. onPageSelected stores the current item
        // plus one under the same name.
        int corsurPos = QuestionBankDB.getInstance(context).corsurPos(mInfo.getName());
        icon_skill_detail_vp.setCurrentItem(corsurPos);
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    /**
     * Each holder builds one page view and keeps its three child views, so onBind can fill them
     * without looking them up again.
     */
    class ViewPagerHolder implements MZViewHolder<IconSkillInfo> {

        private ImageView icsk_detail_iv;
        private TextView icsk_detail_title_tv;
        private TextView icsk_detail_content_tv;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_icon_skill_detail, null);
            icsk_detail_iv = (ImageView) view.findViewById(R.id.icsk_detail_iv);
            icsk_detail_title_tv = (TextView) view.findViewById(R.id.icsk_detail_title_tv);
            icsk_detail_content_tv = (TextView) view.findViewById(R.id.icsk_detail_content_tv);
            return view;
        }

        @Override
        public void onBind(Context context, int i, IconSkillInfo iconSkillInfo) {
            icsk_detail_title_tv.setText(iconSkillInfo.getTitle());
            icsk_detail_content_tv.setText(iconSkillInfo.getContent());
             // The image address joins a fixed remote path, the chapter name and the item's image
             // file name. The same string is logged below.
             GlideManager.displayImage("https://resources.example:1443/mapResources/ldp_resource/item/" + mInfo.getName() + "/"  + iconSkillInfo.getImageUrl(), icsk_detail_iv);

            Log.e("TAG", "https://resources.example:1443/mapResources/ldp_resource/item/" + mInfo.getName() + "/"  + iconSkillInfo.getImageUrl());
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // Example: selecting the third page (i = 2) of a 10-item chapter sets the title to 3/10
        // and stores 3 for this chapter.
        setTitle((i + 1) + "/" + mInfo.getCount());
        int selItem = icon_skill_detail_vp.getCurrentItem() + 1;
        QuestionBankDB.getInstance(context).insertPosition(selItem, mInfo.getName());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}

/*
 * Shows a full-screen, swipeable gallery of images whose URLs come from the launching Intent, with
 * a "current/total" counter and an optional caption bar. onCreateView reads the "isFlag" extra to
 * choose the source: a serialized list of picture beans (URL plus description) or a plain list of
 * URL strings. Either way the URLs are copied into blacks. initData then builds one zoomable
 * PhotoView per URL into ivList, and the inner adapter hands these views to the ViewPager by
 * index. onPageSelected keeps the counter and caption in step with the visible page, looking
 * descriptions up in pictures by the same index used for blacks.
 */
package com.project.higer.learndriveplatform.activity.exam;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.luck.picture.lib.photoview.PhotoView;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;
import com.project.higer.learndriveplatform.bean.RoomDetailInfo;
import com.project.higer.learndriveplatform.common.glide.GlideManager;

import java.util.ArrayList;

/**
 * 监控 照片 详情
 */
public class ImageDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.banner_matrix_text)
    TextView banner_matrix_text;

    @BindView(R.id.content_tv)
    TextView content_tv;

    @BindView(R.id.black_ll)
    LinearLayout black_ll;

    @BindView(R.id.banner_matrix_viewpager)
    ViewPager banner_matrix_viewpager;

    /*
    * RoomDetailInfo 照片详情类
     */
    private ArrayList<RoomDetailInfo.DataBean.PictureInfoListBean> pictures;

    // 图片地址
    private ArrayList<String> blacks  = new ArrayList<>();

    private ArrayList<ImageView> ivList = new ArrayList<>();

    private int mPosition = 0 ;//当前页位置

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_detail_banner_matrix;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {

        // When true, the "pictures" extra supplies beans with captions; when false, the "datas"
        // extra supplies bare URLs and pictures stays null, so no caption is ever updated.
        boolean isFlag = getIntent().getBooleanExtra("isFlag",false);
        if (isFlag){
            pictures = (ArrayList<RoomDetailInfo.DataBean.PictureInfoListBean>) getIntent().getSerializableExtra("pictures");
            if (pictures.size() > 0){
                for (RoomDetailInfo.DataBean.PictureInfoListBean pi : pictures) {
                    if (blacks != null){
                        blacks.add(pi.getPictureUrl());
                    }
                }
                // Only the first bean's caption is shown here because the pager opens on page 0;
                // later pages get theirs in onPageSelected.
                String description = pictures.get(0).getDescription();

                if (!TextUtils.isEmpty(description)){
                    black_ll.setVisibility(View.VISIBLE);
                    content_tv.setText(description);
                }else {
                    black_ll.setVisibility(View.GONE);
                }
            }
        }else {
            ArrayList<String> datas = (ArrayList<String>) getIntent().getSerializableExtra("datas");
            blacks.addAll(datas);
        }

        // The adapter and counter are set only when at least one URL exists; with an empty list
        // the pager gets no adapter and the counter keeps whatever text the layout gives it.
        if (blacks != null && blacks.size() > 0){
            initData();
            banner_matrix_viewpager.setAdapter(new ViewPagerAdapter());
            // The counter is 1-based, so three images start at "1/3".
            banner_matrix_text.setText(1 + "/" + blacks.size());
        }
        banner_matrix_viewpager.addOnPageChangeListener(this);
    }

    private void initData(){

        for(String imageUrl : blacks){
            // A view is created and its image load started for every URL up front, so ivList holds
            // exactly one view per entry of blacks, in the same order.
            PhotoView pv = new PhotoView(context);
            pv.setBackgroundColor(getResources().getColor(R.color.white));
            pv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            GlideManager.displayImageNoLoading(imageUrl,pv );

            //单击键图片关闭
            pv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A single tap on any image closes the gallery.
                    finish();
                    banner_matrix_viewpager.removeAllViews();
                }
            });
            ivList.add(pv);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        if (position != mPosition){
            mPosition = position;
        }

        // The position is 0-based, so position 2 of 5 images shows "3/5".
        banner_matrix_text.setText((position + 1) + "/" + blacks.size());

        if (pictures != null && pictures.size() > 0){
            // Using the pager position as an index into pictures relies on blacks having been
            // filled from pictures one URL per bean, in order.
            String description = pictures.get(position).getDescription();
            if (TextUtils.isEmpty(description)){
                black_ll.setVisibility(View.GONE);
            }else {
                black_ll.setVisibility(View.VISIBLE);
                content_tv.setText(pictures.get(position).getDescription());
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Serves the prebuilt views from ivList instead of inflating new ones; the view itself is
     * returned as the page key, so isViewFromObject is a plain identity check.
     */
    private class ViewPagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return ivList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached, not discarded, so instantiateItem can attach the same
            // instance again when the page scrolls back into range.
            container.removeView(ivList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(ivList.get(position));
            return ivList.get(position);
        }
    }
}

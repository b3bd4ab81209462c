/*
 * Shows a four-page, full-screen image guide in a ViewPager with a row of indicator dots under it,
 * then moves on to CarSelActivity. initSlidesLayout builds one dot per image and installs the
 * adapter and the page listener. The image array sets the page count, the dot count and every
 * index lookup, so dots and pages always match by position. Tapping the last image or dragging
 * past it calls goNextPage, which replaces this screen.
 */
package com.project.higer.learndriveplatform.activity.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.activity.base.BaseActivity;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.guide_viewpager)
    ViewPager guide_viewpager;
    @BindView(R.id.guide_viewGroup)
    LinearLayout guide_viewGroup;

    /**
     * Page drawables in display order. The array's length sets both the pager count and the number
     * of dots, so adding an entry adds a page and a dot together.
     */
    private int images[] = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3, R.mipmap.guide_4};

    /**
     * 底部小点图片
     */
    private ImageView[] mImageViews = null;

    /**
     * 判断是否由滑动切换界面
     */
    private boolean misScrolled;

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_guide;
    }

    @Override
    public void onCreateView(Bundle saveInstanceState) {
        initSlidesLayout();
    }

    private void initSlidesLayout() {
        // Clears existing dots so that running this again does not add a second row.
        guide_viewGroup.removeAllViews();

        int totals = images.length;
        // 实例化小圆点的ImageView数组
        mImageViews = new ImageView[totals];

        // 循环取得小点图片
        for (int i = 0; i < totals; i++) {
            // 创建一个小点ImageView
            ImageView mImageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);//设置图片的宽高参数
            // Margins are in pixels, giving 6 px between neighbouring dots.
            params.setMargins(3, 0, 3, 0);//设置图片的四周边距
            mImageView.setLayoutParams(params);
            // 给ImageView数组添加每一个ImageView
            mImageViews[i] = mImageView;
            // Page 0 is shown first, so only its dot starts highlighted.
            if (i == 0) {//给一个默认图
                mImageViews[i]
                        .setBackgroundResource(R.mipmap.dot_white);
            } else {
                mImageViews[i]
                        .setBackgroundResource(R.mipmap.dot_light);
            }
            guide_viewGroup.addView(mImageViews[i]);
        }
        //滑动小点事件监听
        guide_viewpager.setAdapter(new MyAdapter());
        guide_viewpager.addOnPageChangeListener(new GuidePageChangeListener());
    }

    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.length;
        }

        /**
         * 更新界面
         */
        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            // Each page is a new ImageView that is added to the container and returned as its own
            // key. isViewFromObject compares that key by identity, and destroyItem removes it.
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageDrawable(ContextCompat.getDrawable(context, images[position]));
            // Only the last page (index 3 with four images) gets a tap handler that leaves the
            // guide.
            if(position == images.length-1) {
                imageView.setOnClickListener(v -> goNextPage());
            }
            viewGroup.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object arg1) {
            return view == arg1;
        }
    }

    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Highlights the selected dot and dims all the others, so exactly one dot is white
            // after each page change.
            mImageViews[arg0].setBackgroundResource(R.mipmap.dot_white);
            for (int i = 0; i < mImageViews.length; i++) {
                if (arg0 != i) {
                    mImageViews[i].setBackgroundResource(R.mipmap.dot_light);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            switch (arg0) {
                case ViewPager.SCROLL_STATE_IDLE:// 滑动停止时
                    // Navigates only when the pager goes idle on the last page straight after a
                    // drag. A swipe that lands on the last page passes through SETTLING, which
                    // sets the flag to true, so arriving there does not navigate. A further drag
                    // resets the flag to false, and if the drag ends idle without settling,
                    // goNextPage runs.
                    if (guide_viewpager.getCurrentItem() == (guide_viewpager.getAdapter().getCount()) - 1 && !misScrolled) {
                        goNextPage();
                    }
                    // Set to true once idle, so a later idle with no new drag cannot navigate.
                    misScrolled = true;
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:// 正在滑动
                    misScrolled = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:// 滑动结束
                    misScrolled = true;
                    break;
            }
        }
    }

    private void goNextPage() {
        Intent intent = new Intent(context, CarSelActivity.class);
        intent.putExtra("where",1);
        startActivity(intent);
        // finish takes the guide off the back stack, so Back from CarSelActivity does not return
        // here.
        overridePendingTransition(R.anim.guide_screen_zoom_in, R.anim.guide_screen_zoom_out);
        finish();
    }
}

/*
 * Banner that lays a ViewPager under a bottom-centred row of dots, with one dot per item.
 * setImageResources copies the items, rebuilds the dots, sets a new adapter and restarts the
 * timer. The adapter asks the caller's ImageCycleViewListener to load each picture and passes taps
 * on to it. A runnable that reposts itself moves the pager on every TURN_MS, and each page
 * selection lights its dot and reports a 1-based index to the change listener. The timer stops
 * when the view leaves the window.
 */
package com.project.higer.learndriveplatform.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.IndexContent;
import com.project.higer.learndriveplatform.bean.RoomDetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: a pager of pictures with a row of dots that turns to the next slide every few seconds.
 * The pictures are loaded by the caller's ImageCycleViewListener.
 */
public class SlidesLayout extends FrameLayout {
    private static final long TURN_MS = 3000;
    private final ViewPager pager;
    private final LinearLayout dots;
    private final List<IndexContent> items = new ArrayList<>();
    private ImageCycleViewListener listener;
    private OnChangetListen changeListen;
    /**
     * Reposts itself every TURN_MS until it is removed; with one item or none it only reschedules
     * and doesn't move. It wraps from the last page to the first, so with 4 items page 3 goes to
     * (3+1)%4 = 0.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size());
            }
            postDelayed(this, TURN_MS);
        }
    };

    public SlidesLayout(Context context) {
        this(context, null);
    }

    public SlidesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // This is 12 raw pixels, not dp.
        lp.bottomMargin = 12;
        addView(dots, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
                if (changeListen != null) {
                    // The position is reported 1-based, so the first slide gives 1.
                    changeListen.nowIndex(position + 1);
                }
            }
        });
    }

    /**
     * The listener must be non-null, because the adapter calls it without a check. The items are
     * copied into items, so later changes to infos don't show. An empty list gives no dots and no
     * pages, and the timer then runs without turning anything.
     */
    public void setImageResources(ArrayList<IndexContent> infos, ImageCycleViewListener l) {
        listener = l;
        items.clear();
        items.addAll(infos);
        dots.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(3, 0, 3, 0);
            dots.addView(dot);
        }
        pager.setAdapter(new SlideAdapter());
        // The first dot is lit here directly, because the new adapter starts the pager at page 0.
        showDot(0);
        pushImageSlides();
    }

    /** Same as setImageResources, with each picture's url. */
    public void setImageStrResources(ArrayList<RoomDetailInfo.DataBean.PictureInfoListBean> pictures, ImageCycleViewListener l) {
        ArrayList<IndexContent> infos = new ArrayList<>();
        for (RoomDetailInfo.DataBean.PictureInfoListBean picture : pictures) {
            infos.add(new IndexContent(picture.getPictureUrl()));
        }
        setImageResources(infos, l);
    }

    public void setOnChangetListen(OnChangetListen l) {
        changeListen = l;
    }

    /** (Re)starts turning the slides. */
    public void pushImageSlides() {
        // Removing the pending turn first leaves only one turn queued, so repeated calls don't
        // speed up the rotation.
        removeCallbacks(turn);
        postDelayed(turn, TURN_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting runnable when the view leaves the window. Nothing restarts it
        // on reattach, so pushImageSlides must be called again.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    /**
     * Lights the dot at position and dims all the others; a position past the last dot lights
     * none.
     */
    private void showDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(i == position ? R.mipmap.dot_white : R.mipmap.dot_light);
        }
    }

    /**
     * Builds a new ImageView for each page and removes it in destroyItem, so page views are never
     * reused. getCount follows the current size of items.
     */
    private class SlideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final IndexContent info = items.get(position);
            listener.displayImage(info.getImgUrl(), iv);
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the item and the position as they were captured when the page was
                    // created.
                    listener.onImageClick(info, position, v);
                }
            });
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(IndexContent info, int position, View imageView);
    }

    public interface OnChangetListen {
        void nowIndex(int index);
    }
}

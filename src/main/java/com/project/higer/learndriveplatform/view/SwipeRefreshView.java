/*
 * Finds its ListView child on first layout, adds a footer to it, and reports refreshes and
 * load-more requests through one OnMyRefreshListener. A load is triggered either when a finger
 * lifts or when the list's scroll state changes, and both paths go through canLoadMore. isLoading
 * blocks further loads until setLoading(false) or setRefreshing is called. List scroll events are
 * passed on to an optional OnScrollListener because this view takes over the list's own scroll
 * listener.
 */
package com.project.higer.learndriveplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.project.higer.learndriveplatform.R;

/**
 * The ListView twin of SwipeRefreshGirdView: pull down to refresh, and load more when a finger is
 * lifted after an upward drag with the last row visible; the ListView shows the loading footer.
 */
public class SwipeRefreshView extends SwipeRefreshLayout {
    private ListView mListView;
    private final View mFooterView;
    private final View footerLayout;
    private final ProgressBar progressBar;
    private final TextView text;
    private final int mTouchSlop;
    private OnMyRefreshListener mOnLoadListener;
    private OnScrollListener mOnScrollListener;
    private boolean isLoading;
    /**
     * Y of the last down and up events; the scroll-state path reuses them from the most recent
     * touch.
     */
    private float mDownY, mUpY;

    public SwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mFooterView = View.inflate(context, R.layout.autolist_footerview, null);
        text = mFooterView.findViewById(R.id.list_footer_text);
        progressBar = mFooterView.findViewById(R.id.list_footer_progress);
        footerLayout = mFooterView.findViewById(R.id.list_footer_layout);
        setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        // Pull-to-refresh goes to the same listener as load-more.
        setOnRefreshListener(() -> {
            if (mOnLoadListener != null) mOnLoadListener.onRefresh();
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The first layout finds the ListView child, gives it the (hidden) footer and hooks its scrolling.
        if (mListView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ListView) {
                    mListView = (ListView) getChildAt(i);
                    footerLayout.setVisibility(View.GONE);
                    mListView.addFooterView(mFooterView, null, false);
                    setListViewOnScroll();
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                mUpY = ev.getY();
                if (canLoadMore()) loadData();
                break;
        }
        // The positions are only recorded; every event still goes on to the layout and its
        // children.
        return super.dispatchTouchEvent(ev);
    }

    /** An upward drag, the last row in sight, and no load running. */
    private boolean canLoadMore() {
        // Y grows downward, so an upward drag makes down minus up positive: down 800, up 700 and a
        // touch slop of 24 count as up.
        boolean isUp = (mDownY - mUpY) >= mTouchSlop;
        // ListView.getAdapter returns a wrapping adapter once a footer is added, so its count
        // includes the footer row and this test means the footer is in sight.
        boolean isBottom = mListView != null && mListView.getAdapter() != null
                && mListView.getLastVisiblePosition() == mListView.getAdapter().getCount() - 1;
        return isUp && isBottom && !isLoading;
    }

    private void loadData() {
        if (mOnLoadListener != null) {
            // Marked as loading before the listener runs, so a touch or scroll during the request
            // cannot start another; without a listener nothing is marked.
            setLoading(true);
            mOnLoadListener.onLoadMore();
        }
    }

    /**
     * Callers pass false when a load ends, or, unless setRefreshing runs, no further load starts.
     */
    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
        if (isLoading) {
            footerLayout.setVisibility(View.VISIBLE);
            text.setText("正在加载");
            progressBar.setVisibility(View.VISIBLE);
        } else {
            footerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        // Clears the loading flag on any refresh change but leaves the footer as it is.
        isLoading = false;
    }

    /** The footer says there is nothing more, until the next load. */
    public void noMoreData() {
        // Only the footer's content changes, not its visibility; the next setLoading(true)
        // restores the text and spinner.
        progressBar.setVisibility(View.GONE);
        text.setText("~~~我是有底线的~~~");
    }

    private void setListViewOnScroll() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOnScrollListener != null) mOnScrollListener.onScrollStateChanged(view, scrollState);
                // Checks again when scrolling starts or stops, using the last touch positions.
                if (canLoadMore()) loadData();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mOnScrollListener != null) mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
    }

    public void setOnMyRefreshListener(OnMyRefreshListener loadListener) {
        mOnLoadListener = loadListener;
    }

    public void setmOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public interface OnMyRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnScrollListener {
        void onScrollStateChanged(AbsListView view, int scrollState);

        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }
}

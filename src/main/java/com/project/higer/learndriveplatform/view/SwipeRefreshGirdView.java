/*
 * Wraps a GridView child in SwipeRefreshLayout so a pull-down calls OnMyRefreshListener.onRefresh,
 * and an upward swipe that ends with the last item visible calls onLoadMore while an inflated
 * footer shows a loading state. onLayout finds the GridView and installs a scroll listener that
 * forwards to two optional listener slots. dispatchTouchEvent records the down and up Y, and both
 * the finger lift and every scroll-state change pass through canLoadMore before loadData. The
 * isLoading flag blocks repeat loads until setLoading(false) or setRefreshing is called.
 * onInterceptTouchEvent hands mostly-horizontal drags to the children.
 */
package com.project.higer.learndriveplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.project.higer.learndriveplatform.R;

public class SwipeRefreshGirdView extends SwipeRefreshLayout {
    /**
     * Stays null until onLayout finds a GridView; while it is null canLoadMore is false.
     */
    private GridView mListView;

    private ProgressBar progressBar;
    private LinearLayout list_footer_layout;
    private TextView text;

    /**
     * Holds the same value as mScaledTouchSlop; this one is the horizontal-drag threshold in
     * onInterceptTouchEvent.
     */
    private final int mTouchSlop;
    private final int mScaledTouchSlop;
    private final View mFooterView;
    private OnMyRefreshListener mOnLoadListener;
    private OnScrollListener mOnScrollListener;
    private ListViewOnScroll listViewOnScroll;
    /**
     * Set by loadData and cleared by setLoading(false) or by any setRefreshing call.
     */
    private boolean isLoading;

    public SwipeRefreshGirdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        //初始化脚部布局
        mFooterView = View.inflate(context, R.layout.autolist_footerview, null);
        text = (TextView) mFooterView.findViewById(R.id.list_footer_text);
        progressBar = (ProgressBar) mFooterView.findViewById(R.id.list_footer_progress);
        list_footer_layout = (LinearLayout) mFooterView.findViewById(R.id.list_footer_layout);
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        //设置下拉刷新样式
        setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        //使用Google官方推出的SwipeRefreshLayou下拉刷新控件
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (null != mOnLoadListener) {
                    mOnLoadListener.onRefresh();
                }
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mListView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof GridView) {
                    mListView = (GridView) getChildAt(i);
                    list_footer_layout.setVisibility(View.GONE);
                    setListViewOnScroll();//设置监听ListView滚动事件
                }
            }
        }
    }
    /**
     * These are shared with canLoadMore, so scroll-state checks reuse the values from the most
     * recent gesture.
     */
    private float mDownY, mUpY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录按下时的坐标
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                break;
            case MotionEvent.ACTION_UP:
                //记录抬起时的坐标
                mUpY = ev.getY();
                //上拉加载时机:当运行上拉动作且当前不是正在加载
                if (canLoadMore()) {
                    loadData();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否可以加载更多, 条件是到了最底部, listview不在加载中, 且为上拉操作.
     */
    private boolean canLoadMore() {
        // For example, with a slop of 24, down at 800 and up at 770 gives 30, which counts as an
        // upward swipe.
        boolean isUp = ((mDownY - mUpY) >= mScaledTouchSlop);//判断上拉且超过一个单位
        if (isUp) {
            System.out.println("是上拉状态");
        }
        // An empty grid reports last visible position -1, which equals count - 1, so it also
        // counts as the bottom.
        boolean isListViewBottom = null != mListView
                && null != mListView.getAdapter()
                && mListView.getLastVisiblePosition() == (mListView
                .getAdapter().getCount() - 1);//判断是否到达最后一位
        boolean isLoadData = !isLoading;//判断是否不是加载状态
        if (isLoadData) {
            System.out.println("不是正在加载状态");
        }
        return isUp && isListViewBottom && isLoadData;
    }

    //执行加载操作
    private void loadData() {
        System.out.println("加载数据...");
        if (null != mOnLoadListener) {
            //设置标志  防止连续加载
            setLoading(true);
            mOnLoadListener.onLoadMore();
        }
    }

    //设置加载状态，是否加载传入参数进行控制
    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
        if (this.isLoading) {
            list_footer_layout.setVisibility(View.VISIBLE);
            text.setText("正在加载");
            progressBar.setVisibility(View.VISIBLE);
        } else {
            list_footer_layout.setVisibility(View.GONE);
        }
    }

    //重写父类的方法
    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        // This clears the load flag but leaves the footer's visibility as it was.
        isLoading = false;
    }

    //没有更多数据
    public void noMoreData() {
        progressBar.setVisibility(View.GONE);
        text.setText("~~~我是有底线的~~~");
    }

    public boolean getLoading() {
        return isLoading;
    }

    private void setListViewOnScroll() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (null != mOnScrollListener) {
                    mOnScrollListener.onScrollStateChanged(view, scrollState);
                }
                // The load check runs after mOnScrollListener and before listViewOnScroll is
                // notified.
                if (canLoadMore()) {
                    loadData();
                }
                if (null != listViewOnScroll) {
                    listViewOnScroll.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (null != mOnScrollListener) {
                    mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                if (null != listViewOnScroll) {
                    listViewOnScroll.onScroll(view, firstVisibleItem,
                            visibleItemCount, totalItemCount);
                }
            }
        });
    }

    /**
     * The same listener receives both the pull-down refresh and the load-more calls.
     */
    public void setOnMyRefreshListener(OnMyRefreshListener loadListener) {
        mOnLoadListener = loadListener;
    }

    public void setmOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public void setListViewOnScroll(ListViewOnScroll onScroll) {
        this.listViewOnScroll = onScroll;
    }

    //下拉刷新数据的监听器  实现上拉加载的效果  传入的是Google官方包中的SwipeRefreshLayout下拉刷新控件的监听
    public interface OnMyRefreshListener {
        public abstract void onRefresh();

        public abstract void onLoadMore();
    }

    // ListView滑动监听器
    public interface OnScrollListener {
        public abstract void onScrollStateChanged(AbsListView view, int scrollState);

        public abstract void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    /**
     * It receives the same callbacks as OnScrollListener, but its state change comes after the
     * load check.
     */
    public interface ListViewOnScroll {
        public abstract void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

        public abstract void onScrollStateChanged(AbsListView view, int scrollState);
    }

    private float startX;
    private float startY;
    /**
     * Once a gesture is judged horizontal, its remaining moves are never intercepted, so it cannot
     * start a refresh.
     */
    private boolean mIsVpDragger;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsVpDragger) {
                    return false;
                }

                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // With a slop of 24, dx 40 and dy 10 counts as horizontal and returns false. dx 40
                // and dy 50 is left to the parent's logic.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsVpDragger = false;
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }


}

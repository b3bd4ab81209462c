package com.project.higer.learndriveplatform.view.slideRecyclerView.pullToRefresh;

/**
 * Pull-to-refresh / load-more list. Only its listener is used (SmallVideoNewFragment implements
 * it; that screen's pulls come from its SmartRefreshLayout).
 */
public class PullLoadMoreRecyclerView {

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}

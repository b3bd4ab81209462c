// Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh, not served):
// what the app's pull-to-refresh lists call on SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Closes the refresh started by a pull-down. */
    RefreshLayout finishRefresh();

    /** Closes the load-more started by a pull-up. */
    RefreshLayout finishLoadmore();

    /** While true, a pull-up no longer loads more. */
    RefreshLayout setNoMoreData(boolean noMoreData);

    ViewGroup getLayout();
}

// TEMPORARY placeholder, issue-6 branch only: the real PullLoadMoreRecyclerView (issue 13) is not in this branch's build
// yet, and the main screen's tabs name it. DELETE this file once the real class compiles.
// (Kept outside the package folders, as the pom's excludes name the real file's relative path.)
package com.project.higer.learndriveplatform.view.slideRecyclerView.pullToRefresh;

public class PullLoadMoreRecyclerView {
    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}

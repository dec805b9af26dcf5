/*
 * Runs when the fragment's list reaches its end: requests the stored next page for the current
 * keyword and type, or, when page is 0, ends the load-more state without a request.
 */
package cn.qualelor.cartoon.ui.newsquare;

import com.gallezo.ARecyclerView;

class CirclePostLoadMoreListener implements ARecyclerView.OnLoadMoreListener{
    final CirclePostFragment activity;
    CirclePostLoadMoreListener(CirclePostFragment activity){
        this.activity=activity;
    }
    @Override
    public void onLoadMore() {
        if (activity.page != 0) {
            if (activity.appContext.isUserLoggedInFlag()) {
                activity.userId = activity.appContext.getUserId();
            }
            activity.presenter.searchPosts(activity.userId, activity.keyword, activity.searchType, activity.page);
        } else {
            activity.recyclerView.setLoadMoreFreshing(false);
        }
    }
}

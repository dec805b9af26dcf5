/*
 * Requests the fragment's stored next page when its list reaches the end, using the logged-in
 * user's id or 0 for guests; when page is 0 it only ends the load-more state.
 */
package cn.qualelor.cartoon.ui.newsquare;

import com.gallezo.ARecyclerView;

class SearchPostLoadMoreListener  implements ARecyclerView.OnLoadMoreListener{
    final SearchPostFragment activity;
    SearchPostLoadMoreListener(SearchPostFragment activity){
        this.activity=activity;
    }
    @Override
    public void onLoadMore() {
        if (activity.page != 0) {
            int userId = 0;
            if (activity.appContext.isUserLoggedInFlag()) {
                userId = activity.appContext.getUserId();
            }
            activity.presenter.searchPosts(userId, activity.keyword, activity.searchType, activity.page);
        } else {
            activity.recyclerView.setLoadMoreFreshing(false);
        }
    }
}

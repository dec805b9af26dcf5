/*
 * When the list reaches its end, requests the stored next page for the current keyword and type,
 * first refreshing the fragment's userId if logged in; at page 0 it only ends the load-more state.
 */
package cn.qualelor.cartoon.ui.newsquare;

import com.gallezo.ARecyclerView;

class SearchUserLoadMoreListener implements ARecyclerView.OnLoadMoreListener{
    final SearchUserFragment activity;
    SearchUserLoadMoreListener(SearchUserFragment activity){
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

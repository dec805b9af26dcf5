/*
 * Feed callback for MoreWeekPopualarActivity. A loaded list replaces the activity's books on page
 * 0 or extends them otherwise, then it records loadState and redraws the adapter. Each of its
 * three callbacks, success or failure, clears the loading flag so the scroll listener may ask for
 * the next page.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.os.Message;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.request.CartoonBookFeedRequest.CartoonBookFeedCallback;

import java.util.List;

class MoreWeekPopularLoadCallback implements CartoonBookFeedCallback {

    final MoreWeekPopualarActivity activity;

    MoreWeekPopularLoadCallback(MoreWeekPopualarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListLoaded(List<CartoonBookDetailInfo> books, int tabType, int type, int page,
                             int loadState, boolean loadMore) {
        if (page == 0) {
            activity.books.clear();

        }
        activity.books.addAll(books);
        // The scroll listener later copies loadState into page as the next page to request.
        activity.loadState = loadState;
        activity.adapter.notifyDataSetChanged();
        activity.loading = false;

    }

    @Override
    public void onMessageSucceeded(Message msg, int tabType, int type, int page, boolean loadMore) {
        activity.loading = false;

    }

    @Override
    public void onMessageFailed(Message msg, int tabType, int type, int page, boolean loadMore) {
        activity.loading = false;
    }

}

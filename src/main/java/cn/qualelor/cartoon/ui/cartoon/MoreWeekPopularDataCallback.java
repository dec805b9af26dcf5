/*
 * Takes a user book list result and merges it into the owning MoreWeekPopualarActivity's books,
 * then redraws its adapter. On cancel it only clears the activity's loading flag, so a later load
 * can start.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.request.UserBookListTask.UserBookListListener;

import java.util.List;

class MoreWeekPopularDataCallback implements UserBookListListener {

    final MoreWeekPopualarActivity activity;

    MoreWeekPopularDataCallback(MoreWeekPopualarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int type, int page, int loadState, List<CartoonBookDetailInfo> books) {
        // Page 0 replaces the list rather than extending it, so a first-page result never sits
        // after older rows.
        if (page == 0) {
            activity.books.clear();
        }
        activity.books.addAll(books);
        activity.loadState = loadState;
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel() {
        activity.loading = false;
    }

}

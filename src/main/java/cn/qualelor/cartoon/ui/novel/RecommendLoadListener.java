/*
 * Applies pages of recommended books to the activity: page 0 replaces the books list, later pages
 * are appended, and the returned total becomes the next start position. The success and cancel
 * callbacks clear the loading flag.
 */
package cn.qualelor.cartoon.ui.novel;

import java.util.ArrayList;

import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

class RecommendLoadListener implements DataRequest.ResultListener {
    final NovelRecommendActivity activity;

    RecommendLoadListener(NovelRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result) {
        activity.loading = false;
    }

    @Override
    public void onCancel(com.d.a.a.core.RequestData requestData) {
        activity.loading = false;
    }

    @Override
    public void onData(Object obj, String tag, int page, int total, int cachePolicy) {
        ArrayList<NovelDetailInfo> list = (ArrayList<NovelDetailInfo>) obj;

        // Page 0 clears the list first, so a fresh load does not keep the earlier entries.
        if (page == 0) {
            activity.books.clear();
        }
        activity.books.addAll(list);

        activity.bookAdapter.notifyDataSetChanged();
        // start feeds the next scroll-triggered request, e.g. total 20 makes the next request use
        // page 20; a total of 0 stops further paging.
        activity.start = total;
    }
}

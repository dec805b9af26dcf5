/*
 * Turns NewestFeedTask callbacks into list updates for MyWorksActivity. The activity's loadingMore
 * flag picks the mode. When it is true, the request was a swipe refresh and its results replace
 * workList. When it is false, the request was a footer load and its results are appended. Every
 * callback stops the indicator that belongs to the current mode.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.bean.SquareNewstInfo;
import cn.qualelor.cartoon.request.NewestFeedTask;

import java.util.ArrayList;

/**
 * Load listener for MyWorksActivity NewestFeedTask callback
 */
class MyWorksLoadListener implements NewestFeedTask.NewestFeedListener {

    final MyWorksActivity activity;

    MyWorksLoadListener(MyWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int pageCount, int pageNo, ArrayList<SquareNewstInfo> infos) {
        // A null or empty page leaves workList and pageNo unchanged. Otherwise a refresh that
        // returns 10 items leaves exactly those 10, while a footer load adds them after the rows
        // already shown.
        if (infos != null && infos.size() != 0) {
            if (activity.loadingMore) {
                activity.workList.clear();
            }
            activity.workList.addAll(infos);
            activity.pageNo = pageNo;
        }
        if (activity.loadingMore) {
            activity.swipeRefreshLayout.setRefreshing(false);
        } else {
            activity.listView.hideFooterView();
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        if (activity.loadingMore) {
            activity.swipeRefreshLayout.setRefreshing(false);
        } else {
            activity.listView.hideFooterView();
        }
    }

    @Override
    public void onFinish() {
        if (activity.loadingMore) {
            activity.swipeRefreshLayout.setRefreshing(false);
        } else {
            activity.listView.hideFooterView();
        }
    }

    @Override
    public void onCancel() {
        if (activity.loadingMore) {
            activity.swipeRefreshLayout.setRefreshing(false);
        } else {
            activity.listView.hideFooterView();
        }
    }
}

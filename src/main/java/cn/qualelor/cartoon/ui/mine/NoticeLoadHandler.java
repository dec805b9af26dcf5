/*
 * Applies MessageListRequest results to NoticeActivity. isLoading is true for a pull-down refresh
 * and false for a pull-up page. Each callback ends whichever pull indicator matches that flag.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.model.ComicSummary;
import cn.qualelor.cartoon.request.MessageListRequest;

import java.util.List;

class NoticeLoadHandler implements MessageListRequest.MessageListListener {
    final NoticeActivity activity;

    NoticeLoadHandler(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int pageIndex, List<ComicSummary> notices) {
        // A refresh clears the notices before the reply is checked, so a refresh that returns
        // nothing leaves the list empty.
        if (activity.isLoading) {
            activity.notices.clear();
        }
        // pageIndex advances only when the reply carries notices, so an empty pull-up keeps both
        // the old index and the rows already shown.
        if (notices != null && notices.size() != 0) {
            activity.notices.addAll(notices);
            activity.pageIndex = pageIndex;
        }
        if (activity.isLoading) {
            activity.pullRefreshListView.onPullDownRefreshComplete();
        } else {
            activity.pullRefreshListView.onPullUpRefreshComplete();
        }
        // The adapter is told to redraw after every reply, empty ones included.
        activity.noticeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete() {
        if (activity.isLoading) {
            activity.pullRefreshListView.onPullDownRefreshComplete();
        } else {
            activity.pullRefreshListView.onPullUpRefreshComplete();
        }
    }

    @Override
    public void onStart() {
        if (activity.isLoading) {
            activity.pullRefreshListView.onPullDownRefreshComplete();
        } else {
            activity.pullRefreshListView.onPullUpRefreshComplete();
        }
    }

    @Override
    public void onError() {
        if (activity.isLoading) {
            activity.pullRefreshListView.onPullDownRefreshComplete();
        } else {
            activity.pullRefreshListView.onPullUpRefreshComplete();
        }
    }
}

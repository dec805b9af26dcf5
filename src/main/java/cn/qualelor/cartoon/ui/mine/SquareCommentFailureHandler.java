/*
 * When a comment request fails, ends the pull indicator that matches fragment.pullDown: down for a
 * refresh, up for a page load. It leaves comments and start untouched, so the next pull-up asks
 * from the same start.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.http.ApiRequest;

/**
 * Failure handler for square comment requests
 */
class SquareCommentFailureHandler implements ApiRequest.OnErrorListener {

    final MyWorkCommentFragment fragment;

    SquareCommentFailureHandler(MyWorkCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(com.d.a.a.core.Result result) {
        if (fragment.pullDown) {
            fragment.listView.onPullDownRefreshComplete();
        } else {
            fragment.listView.onPullUpRefreshComplete();
        }
    }
}

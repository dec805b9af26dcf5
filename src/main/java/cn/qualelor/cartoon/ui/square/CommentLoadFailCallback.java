/*
 * Finish handler for comment loading: it hides the list footer, re-enables cbOwner and sets
 * canRefresh, whatever the reply held.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.http.ApiRequest;

class CommentLoadFailCallback implements ApiRequest.OnFinishListener {
    final SquareDetailNewActivity activity;

    CommentLoadFailCallback(SquareDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.rvContent.hideFooterView();
        this.activity.cbOwner.setEnabled(true);
        this.activity.canRefresh = true;
    }
}

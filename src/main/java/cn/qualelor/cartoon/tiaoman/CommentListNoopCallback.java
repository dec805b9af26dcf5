package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

/**
 * Comment list callback for TiaomanCommentListActivity.
 * Simply finishes without action.
 */
class CommentListNoopCallback implements ApiRequest.OnFinishListener {
    private final TiaomanCommentListActivity activity;

    CommentListNoopCallback(TiaomanCommentListActivity activity) {
        this.activity = activity;
    }

    /**
     * Intentionally empty.
     */
    @Override
    public void onFinish() {
        // simply finishes without action
    }
}

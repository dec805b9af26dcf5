/*
 * Routes the server's reply to a delete-reason submission back to DeleteReasonActivity. A
 * reportMode of 1 goes to handleDeleteResult, and any other mode goes to handleCommentDelete.
 */
package cn.qualelor.cartoon.ui.newsquare;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class DeleteReasonCallback extends StringCallback {

    private final DeleteReasonActivity activity;

    DeleteReasonCallback(DeleteReasonActivity activity) {
        this.activity = activity;
    }

    /**
     * Request errors are ignored, so a failed call produces no message and no state change.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void onReasonSubmitted(String response, int id) {
        if (activity.reportMode == 1) {
            activity.handleDeleteResult(response);
        } else {
            activity.handleCommentDelete(response);
        }

    }

    @Override
    public void onResponse(String response, int id) {
        onReasonSubmitted(response, id);
    }
}

/*
 * Handles the server reply to a comment deletion. After a successful response it tells the calling
 * screen which item changed, using a reply_count of -1, then closes the comment detail activity.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.app.Activity;
import android.content.Context;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.JsonCallback;

class DeleteResponseCallback extends JsonCallback {
    final CardCommentDetailActivity activity;

    DeleteResponseCallback(CardCommentDetailActivity activity,Context mThis) {
        super(mThis);
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    @Override
    public void onResponse(Object o, int id) {
        super.onResponse(o, id);
        // The result is set only when a result intent exists; the activity finishes either way, so
        // a missing intent just means the caller gets no position back.
        if (null != activity.resultIntent) {
            activity.resultIntent.putExtra("position", activity.itemPosition);
            activity.resultIntent.putExtra("reply_count", -1);
            activity.setResult(Activity.RESULT_OK, activity.resultIntent);
        }
        activity.finish();
    }
}

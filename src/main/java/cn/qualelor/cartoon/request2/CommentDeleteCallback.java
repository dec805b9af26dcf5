/*
 * Passes the reply to the comment status request from CardReportHelper back to onCommentDeleted,
 * with the list position fixed when the request was built; network errors are ignored, so no toast
 * appears.
 */
package cn.qualelor.cartoon.request2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class CommentDeleteCallback extends StringCallback {

    CardReportHelper owner;

    /**
     * The row that onCommentDeleted removes on success.
     */
    final int position;

    CommentDeleteCallback(CardReportHelper owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onResponse(Object o, int id) {
        handleCommentDelete((String) o, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    public void handleCommentDelete(String body, int id){
        owner.onCommentDeleted(body, position);
    }

}

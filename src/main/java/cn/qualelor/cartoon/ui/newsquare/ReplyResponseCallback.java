package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;

import cn.qualelor.cartoon.bean.SquareReplyBean;

import com.zhy.http.okhttp.callback.JsonCallback;

/**
 * Adds a sent reply to the list from the server's answer, with the text as the user typed it,
 * and points the next reply back at the main comment.
 */
class ReplyResponseCallback extends JsonCallback {
    final CardCommentDetailActivity activity;
    final boolean closeKeyboard;

    ReplyResponseCallback(CardCommentDetailActivity activity, Context context, Class clazz,
                          boolean closeKeyboard) {
        super(context, clazz);
        this.activity = activity;
        this.closeKeyboard = closeKeyboard;
    }

    @Override
    public void onResponse(Object response, int id) {
        onReplySent((SquareReplyBean) response, id);
    }

    public void onReplySent(SquareReplyBean reply, int id) {
        super.onResponse(reply, id);
        if (reply == null) {
            return;
        }
        activity.addReply(reply, activity.replyContent);
        activity.replyCid = activity.commentId;
        if (closeKeyboard) {
            activity.hideKeyboard();
        }
    }
}

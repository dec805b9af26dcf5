/*
 * Handles the outcome of posting a reply. Success paths close both keyboards and clear the input,
 * while error codes are passed to ClearInputRunnable2 on the UI thread.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentPostRequest;

class SendReplyCallback implements CommentPostRequest.ReplyListener {
    final ReplyCommentFragment owner;

    SendReplyCallback(ReplyCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPosted(Comment comment, String message, int errorCode) {
        // With no comment returned, the input and keyboards stay as they are, so the text can be
        // sent again.
        if (comment != null) {
            owner.sentReplies.add(comment);
            owner.hideKeyboard();
            owner.hideEmojiPanel(false);
            owner.inputEditText.setText("");
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onErrorCode(int errorCode) {
        // Error callbacks are moved to the UI thread before they touch the input view.
        owner.getActivity().runOnUiThread(new ClearInputRunnable2(this, errorCode));
    }

    @Override
    public void onSuccess(Comment response) {
        owner.hideKeyboard();
        owner.hideEmojiPanel(false);
        owner.inputEditText.setText("");
    }
}

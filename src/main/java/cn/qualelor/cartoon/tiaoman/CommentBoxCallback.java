/*
 * Handles the outcome of a comment post made from CommentBox and updates that activity. When a
 * comment is posted, it records the comment event if fromFlag is set, attaches the cached fans
 * medal, adds the comment to commentItems, then clears the input, finishes with a result and hides
 * both keyboards. onSuccess does the same reset using the returned comment's content, without
 * changing the list. onErrorCode hands the code to ClearEditTextRunnable on the UI thread, and
 * onComplete only resets lastContent.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.ZpFansMedalBead;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentPostRequest;
import cn.qualelor.cartoon.request2.FansMedalService;

import com.umeng.analytics.MobclickAgent;

class CommentBoxCallback implements CommentPostRequest.ReplyListener {
    final CommentBox commentBox;

    CommentBoxCallback(CommentBox commentBox) {
        this.commentBox = commentBox;
    }

    @Override
    public void onPosted(Comment comment, String mCommentContent, int type) {
        if (commentBox.fromFlag) {
            MobclickAgent.onEvent(commentBox, "event_discuss_num");
            EventSender.trackUmsEvent(commentBox, "event_discuss_num", 0, null);
        }
        FansMedalService fansMedalService = new FansMedalService(commentBox);
        if (comment != null) {
            ZpFansMedalBead fansMedal = fansMedalService.getCachedFansMedal();
            if (fansMedal != null) {
                comment.setMedalBead(fansMedal);
            }
            // A nonzero currCommentId means a reply, which is appended at the end; otherwise the
            // new comment goes to index 0 so it appears first.
            if (commentBox.currCommentId != 0) { // 回复
                commentBox.commentItems.add(comment);
            } else {
                commentBox.commentItems.add(0, comment);
            }
            // The updated list is handed back to bookCommentInfo so it includes the new comment.
            commentBox.bookCommentInfo.setBookCommentInfos(commentBox.commentItems);
        }
        // The typed text is saved into content before the field is cleared on the next line.
        commentBox.content = commentBox.editText.getText() + "";
        commentBox.editText.setText("");
        commentBox.lastContent = "";
        commentBox.isSave = false;
        commentBox.finishWithResult(true);
        commentBox.hideSoftInput();
        commentBox.hideEmoticonKeyboard(false);
    }

    @Override
    public void onComplete() {
        commentBox.lastContent = "";
    }

    @Override
    public void onErrorCode(final int code) {
        // runOnUiThread runs the runnable at once when called on the UI thread, and otherwise
        // posts it there.
        commentBox.runOnUiThread(new ClearEditTextRunnable(this, code));
    }

    @Override
    public void onSuccess(Comment comment) {
        if (commentBox.fromFlag) {
            // 友盟统计
            MobclickAgent.onEvent(commentBox, "event_discuss_num");
            EventSender.trackUmsEvent(commentBox, "event_discuss_num", 0, null);
        }
        // Unlike onPosted, content comes from the server's comment rather than from the edit
        // field.
        commentBox.content = comment.getContent();
        commentBox.editText.setText("");
        commentBox.lastContent = "";
        commentBox.isSave = false;
        commentBox.finishWithResult(true);
        commentBox.hideSoftInput();
        commentBox.hideEmoticonKeyboard(false);
    }
}

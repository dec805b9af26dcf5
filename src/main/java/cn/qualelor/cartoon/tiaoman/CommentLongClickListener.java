/*
 * Long-press handler for a comment that shows the copy popup anchored to the pressed view, so that
 * copying takes this comment's text.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.dialog.CopyPopupWindow;
import cn.qualelor.cartoon.model.Comment;

class CommentLongClickListener implements View.OnLongClickListener {
        final TiaomanCommentDetailActivity activity;
        final Comment comment;

    CommentLongClickListener(TiaomanCommentDetailActivity activity, Comment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(View view) {
        // The popup is built once per activity and reused; the copy listener is set after showing
        // and replaces the one bound for any earlier comment.
        if (activity.optionDialog == null) {
            activity.optionDialog = new CopyPopupWindow(activity.mThis);
        }
        if (activity.optionDialog != null) {
            activity.optionDialog.showAtAnchor(view, activity.mThis);
            activity.optionDialog.setCopyListener(new CopyClickListener(this));
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}

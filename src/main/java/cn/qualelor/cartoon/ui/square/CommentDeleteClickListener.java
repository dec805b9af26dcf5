/*
 * Starts deletion of the main comment. The extra-info tryPost check must pass and the logged-in
 * user must own the comment; then the activity's prompt dialog is shown, wired to
 * DeleteConfirmPromptListener.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Context;
import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.AppUtils;

class CommentDeleteClickListener implements View.OnClickListener {
    final SquareCommentDetailsActivity activity;

    CommentDeleteClickListener(SquareCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mainComment.getExtraInfo().tryPost(activity.mThis)) {
            AppContext context = AppUtils.getAppContext((Context) activity.mThis);
            // Only the comment's author may delete it
            if (context.isUserLoggedInFlag() && context.getUserId() == activity.mainComment.getUserId()) {
                // The listener is set before show so that the dialog's confirm acts on this
                // comment. If any check fails, no dialog appears.
                activity.promptDialog.setOnPromptListener(new DeleteConfirmPromptListener(this, context));
                activity.promptDialog.show();
            }
        }
    }
}

/*
 * Reloads the replies of the main comment when the bound view is clicked.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

import cn.qualelor.cartoon.AppContext;

class CommentDetailsLoginCheckListener implements View.OnClickListener {
    final SquareCommentDetailsActivity activity;
    final AppContext context;

    CommentDetailsLoginCheckListener(SquareCommentDetailsActivity activity, AppContext context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The reload runs when no AppContext was given or when checkNetworkAndAlert returns false;
        // a true result skips it.
        if (context == null || !context.checkNetworkAndAlert()) {
            // Passes targetId with false, 0 and false, unlike the load-more call, which passes
            // loadedCount, true and 1.
            activity.loadReplies(activity.mainComment.getCommentId(), activity.targetId, false, 0, false);
        }
    }
}

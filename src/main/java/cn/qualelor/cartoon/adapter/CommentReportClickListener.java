/*
 * Opens the report dialog for a comment. It does so only while the activity is valid and the user
 * is logged in, and otherwise the tap does nothing.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;

class CommentReportClickListener
        implements View.OnClickListener {
    final CommentAdapter adapter;
    final Comment comment;

    CommentReportClickListener(CommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.isActivityValid(adapter.activity)) {
            return;
        }
        if (adapter.appContext.isUserLoggedInFlag()) {
            adapter.showReportDialog(comment);
        } else {
            return;
        }
    }
}

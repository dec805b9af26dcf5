/*
 * Report-button handler for rows where the user is neither the comment's author nor its poster. It
 * opens the adapter's report options only after AppUtils.checkLogin returns true for the adapter's
 * activity.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;

class ReportCommentClickListener implements View.OnClickListener {
    final Comment comment;
    final CommentListAdapter adapter;

    ReportCommentClickListener(CommentListAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    public void onClick(View view) {
        if ((!AppUtils.checkLogin(this.adapter.activity)))
            return;
        this.adapter.showReportDialog(this.comment);
    }
}

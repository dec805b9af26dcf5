/*
 * Report button of a ManCommentAdapter row: after a login check it opens the adapter's report
 * dialog for the bound comment.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;

class CommentShowClickListener implements View.OnClickListener {
    final ManCommentAdapter adapter;
    final Comment comment;

    CommentShowClickListener(ManCommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.checkLogin(adapter.activity)) {
            adapter.showReportDialog(comment);
        }
    }
}

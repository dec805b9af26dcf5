/*
 * Report button of an AuthorCommentAdapter row: a logged-in user gets the report-reason dialog,
 * and checkLogin decides otherwise.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;

class CommentReportClickListener2 implements View.OnClickListener {
    final AuthorCommentAdapter adapter;
    final Comment comment;

    CommentReportClickListener2(AuthorCommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.checkLogin(adapter.activity)) {
            AuthorCommentAdapter.openReportDialog(adapter, comment);
        }
    }
}

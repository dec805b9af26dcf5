/*
 * Handles the report button on another user's comment. It opens the report dialog only when
 * AppUtils.checkLogin returns true.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;

 class ReportClickListener12 implements View.OnClickListener {
     final CommentAdapter5 owner;
     final Comment comment;

     ReportClickListener12(CommentAdapter5 commentAdapter5, Comment comment) {
         this.owner = commentAdapter5;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        boolean result = AppUtils.checkLogin(owner.activity);
        if (result) {
            owner.showReportDialog(comment);
        }
    }
}

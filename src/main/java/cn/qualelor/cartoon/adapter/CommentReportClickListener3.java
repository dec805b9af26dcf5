/*
 * When the report view is tapped, opens the report options for one comment, but only if
 * AppUtils.checkLogin returns true; otherwise no dialog opens.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.ZpComicCommentsRequerBead;
import cn.qualelor.cartoon.common.AppUtils;

class CommentReportClickListener3 implements View.OnClickListener {
    final CommentAdapter6 adapter;
    final ZpComicCommentsRequerBead comment;

    CommentReportClickListener3(CommentAdapter6 adapter,
                                       ZpComicCommentsRequerBead comment) {
            this.adapter = adapter;
            this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.checkLogin(adapter.context)) {
            adapter.showReportDialog(comment);
        }
    }
}

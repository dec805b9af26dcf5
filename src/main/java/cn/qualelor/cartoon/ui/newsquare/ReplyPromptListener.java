/*
 * Passes the reason picked in the report prompt to the comment detail activity, which reports the
 * comment bound here with that reportType. Backing out of the prompt does nothing.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.bean.SquareComment;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReplyPromptListener implements PromptSelectTextDialog.OnPromptSelectDialogListener{
    final CardCommentDetailActivity activity;
    final SquareComment.SquareCommentInfo comment;

    ReplyPromptListener(CardCommentDetailActivity activity,SquareComment.SquareCommentInfo comment){
        this.activity = activity;
        this.comment = comment;
    }
    @Override
    public void back() {

    }

    @Override
    public void autoChangeSelected(int reportType) {
        activity.reportComment(comment,reportType);
    }
}

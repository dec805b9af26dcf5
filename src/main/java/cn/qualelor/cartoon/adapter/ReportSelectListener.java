/*
 * Submits a ReportCommentTask as soon as a reason is picked. It sends the user id, the comment id,
 * the selected index and the adapter's comment type as target type; back does nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.ReportCommentTask;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportSelectListener implements PromptSelectTextDialog.OnPromptSelectDialogListener {
    final ReportClickListener parent;

    ReportSelectListener(ReportClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void autoChangeSelected(int selectIndex) {
        // The selected index is the position within the adapter's report reasons and is sent
        // unchanged.
        ReportCommentTask reportSubmitUtil = new ReportCommentTask(parent.owner.activity, parent.appContext.getUserId(), parent.item.getCommentId(), selectIndex);
        reportSubmitUtil.setTargetType(parent.owner.commentType);
        reportSubmitUtil.start2();
    }

    @Override
    public void back() {

    }
}

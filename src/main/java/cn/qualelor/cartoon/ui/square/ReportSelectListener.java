/*
 * Sends a report as soon as a reason is picked. autoChangeSelected builds a ReportCommentTask for
 * the current user, the activity's commentId and the chosen reasonId, sets the target type from
 * pageType and starts it. back does nothing.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.ReportCommentTask;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportSelectListener implements PromptSelectTextDialog.OnPromptSelectDialogListener {
    final ReportClickListener owner;

    ReportSelectListener(ReportClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void back() {
    }

    @Override
    public void autoChangeSelected(int reasonId) {
        AppContext context = AppUtils.getAppContext((Context) owner.activity.mThis);
        ReportCommentTask task = new ReportCommentTask(owner.activity.mThis,
                context.getUserId(), owner.activity.commentId, reasonId);
        task.setTargetType(owner.activity.pageType);
        task.start2();
    }
}

/*
 * Listener for the report reason picker: choosing an entry starts a ReportCommentTask for the
 * activity's commentId, with the chosen position as the reason and target type 0. Backing out does
 * nothing.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.ReportCommentTask;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class TextSelectListener implements PromptSelectTextDialog.OnPromptSelectDialogListener {
        final TiaomanCommentDetailActivity activity;
        TextSelectListener(TiaomanCommentDetailActivity activity) { this.activity = activity; }
    @Override
    public void back() {}

    @Override
    public void autoChangeSelected(int position) {
        // The user id comes from the AppContext looked up from the activity when the entry is
        // chosen.
        AppContext appContext = AppUtils.getAppContext((Context) activity.mThis);
        ReportCommentTask reportCommentTask = new ReportCommentTask(activity.mThis, appContext.getUserId(),
                activity.commentId, position);
        reportCommentTask.setTargetType(0);
        reportCommentTask.start2();
    }
}

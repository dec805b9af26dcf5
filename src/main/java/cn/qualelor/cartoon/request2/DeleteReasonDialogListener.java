/*
 * Receives the reason picked in CardReportHelper's delete dialog and reads the report and position
 * that the helper stored when the menu was opened.
 */
package cn.qualelor.cartoon.request2;

import android.content.Intent;

import cn.qualelor.cartoon.ui.newsquare.DeleteReasonActivity;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

/**
 * CardReportHelper callback when a delete reason is selected
 */

class DeleteReasonDialogListener implements PromptSelectTextDialog.OnPromptSelectDialogListener {

    CardReportHelper owner;

    DeleteReasonDialogListener(CardReportHelper owner) {
        this.owner = owner;
    }

    @Override
    public void autoChangeSelected(int selectedIndex) {

        // Index 5 opens DeleteReasonActivity with the target id, day 0, the position and skip type
        // 1, and sends no request. Every other index is sent at once through submitDeleteReason,
        // which looks up the reason text by that same index.
        if (selectedIndex == 5) {
            Intent intent = new Intent(owner.context, DeleteReasonActivity.class);
            intent.putExtra("targetid", owner.report.getId());
            intent.putExtra("day", 0);
            intent.putExtra("position", owner.reportPosition);
            intent.putExtra(AppConstants.skipTypeKey, 1);
            owner.context.startActivity(intent);
        } else {
            owner.submitDeleteReason(owner.report.getId(), selectedIndex, owner.reportPosition);
        }
    }

    @Override
    public void back() {

    }
}

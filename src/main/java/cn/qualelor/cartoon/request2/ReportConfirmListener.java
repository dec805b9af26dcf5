/*
 * Keeps the action, card id and position given to showConfirmDialog, and on confirm passes them
 * unchanged to CardReportHelper.submitReportOrDelete; cancelling sends nothing.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.dialog.CloseLockDialog;

class ReportConfirmListener implements CloseLockDialog.CloseLockListener  {

    CardReportHelper owner;

    ReportConfirmListener(CardReportHelper owner, int action, int cardId, int position) {
        this.owner = owner;
        this.action = action;
        this.cardId = cardId;
        this.position = position;
    }

    final int action;
    final  int cardId;
    final  int position;

    @Override
    public void onConfirm() {

        owner.submitReportOrDelete(action, cardId, position);
    }

    @Override
    public void onCancel() {

    }
}

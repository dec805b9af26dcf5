/*
 * Receives the option chosen in the author management dialog shown by ShowDialogClickListener2 and
 * sends it back to the adapter for that listener's comment, reusing the adapter's report and
 * delete dialogs.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.dialog.AuthorManagerDialog;

class DialogChoiceListener implements AuthorManagerDialog.AuthorActionListener {

    final ShowDialogClickListener2 dialogClickListener;

    @Override
    public void onOptionSelected(int i) {
        // option 0 reports the comment, any other option deletes it
        if (i == 0)
            dialogClickListener.adapter.showReportDialog(dialogClickListener.comment);
        else
            dialogClickListener.adapter.showDeleteDialog(dialogClickListener.comment);
    }

    DialogChoiceListener(ShowDialogClickListener2 dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }
}

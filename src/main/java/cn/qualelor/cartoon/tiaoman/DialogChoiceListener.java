/*
 * Maps the author menu choice to an action on the detail activity: option 0 opens the report
 * dialog, and any other value opens the delete dialog.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.dialog.AuthorManagerDialog;

class DialogChoiceListener implements AuthorManagerDialog.AuthorActionListener {
        final CommentDialogClickListener parent;
        DialogChoiceListener(CommentDialogClickListener parent) { this.parent = parent; }
    @Override
    public void onOptionSelected(int option) {
        if (option == 0) {
            parent.activity.showReportDialog();
        } else {
            parent.activity.showDeleteDialog();
        }
    }
}

/*
 * Maps the author options dialog choice to an action on the bound comment.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.dialog.AuthorManagerDialog;

class OptionSelectedListener
        implements AuthorManagerDialog.AuthorActionListener {
    final CommentMoreOptionsListener owner;

    OptionSelectedListener(CommentMoreOptionsListener owner) {
        this.owner = owner;
    }

    @Override
    public void onOptionSelected(int option) {
        // Option 0 reports; any other value deletes.
        if (option == 0) {
            owner.adapter.showReportDialog(owner.comment);
        } else {
            owner.adapter.showDeleteDialog(owner.comment);
        }
    }
}

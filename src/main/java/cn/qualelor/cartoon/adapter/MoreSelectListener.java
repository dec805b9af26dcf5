/*
 * Option 0 opens the report dialog for the comment; any other option id goes to the delete
 * confirmation.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.dialog.AuthorManagerDialog;

 class MoreSelectListener implements AuthorManagerDialog.AuthorActionListener {
     final MoreClickListener3 owner;

     MoreSelectListener(MoreClickListener3 moreClickListener3) {
         this.owner = moreClickListener3;
    }

    @Override
    public void onOptionSelected(int id) {
        if (id == 0) {
            owner.owner.showReportDialog(owner.comment);
        } else {
            owner.owner.confirmDelete(owner.comment);
        }
    }
}

/*
 * Handles the choice made in the author management dialog for one comment. Option 0 opens the
 * report dialog once AppUtils confirms login. Option 1 goes straight to the delete prompt, and any
 * other value is ignored.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.AuthorManagerDialog;

class MoreActionListener implements AuthorManagerDialog.AuthorActionListener {
    final MoreClickListener parent;

    MoreActionListener(MoreClickListener parent) {
        this.parent = parent;
    }

    public void onOptionSelected(int option) {
        switch (option) {
            case 0:
                if (AppUtils.checkLogin(this.parent.adapter.activity)) {
                    this.parent.adapter.showReportDialog(this.parent.comment);
                }
                break;
            case 1:
                this.parent.adapter.confirmDelete(this.parent.comment);
                break;
            default:
                break;
        }
    }
}

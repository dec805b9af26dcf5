/*
 * Maps the option picked in the author-management dialog to an action on the owning
 * CommentAdapter6. Option 0 reports the comment, option 1 deletes it, and any other value does
 * nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.AuthorManagerDialog.AuthorActionListener;

class CommentOptionListener implements AuthorActionListener {

    final CommentOptionClickListener parent;

    CommentOptionListener(CommentOptionClickListener clickListener) {
        this.parent = clickListener;
    }

    @Override
    public void onOptionSelected(int option) {
        switch (option) {
            case 0:
                // Reporting needs a logged-in user; otherwise option 0 does nothing here.
                if (AppUtils.isLoggedIn(parent.owner.context)) {
                    parent.owner.showReportDialog(parent.comment);
                }
                break;
            case 1:
                parent.owner.showDeleteDialog(parent.comment);
                break;
            default:
                break;
        }
    }
}

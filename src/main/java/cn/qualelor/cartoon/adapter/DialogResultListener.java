/*
 * Receives the option chosen in AuthorManagerDialog and acts on the comment held by the
 * ShowDialogClickListener that opened it: type 0 opens the adapter's report dialog, and any other
 * value opens the delete dialog.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.dialog.AuthorManagerDialog;

class DialogResultListener implements AuthorManagerDialog.AuthorActionListener {

        final ShowDialogClickListener parent;

        DialogResultListener(ShowDialogClickListener parent) {
            this.parent = parent;
        }

        @Override
        public void onOptionSelected(int type) {

            if (type == 0) {

                parent.adapter.showReportDialog(parent.cartoon);
            } else {
                parent.adapter.showDeleteDialog(parent.cartoon);
            }
        }
    }

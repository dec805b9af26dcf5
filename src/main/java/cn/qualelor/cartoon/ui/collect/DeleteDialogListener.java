/*
 * Wires the history delete dialog to the fragment. Only confirm acts, by running deleteSelected;
 * create, cancel and dismiss do nothing.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.widget.DeleteTipDialog;

class DeleteDialogListener implements DeleteTipDialog.OnPromptListener {
    final HistoryFragment fragment;

    DeleteDialogListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void createDialog(DeleteTipDialog dialog) {

    }

    @Override
    public void confirm(DeleteTipDialog dialog) {
        // The network check and the gathering of selected rows happen inside deleteSelected, not
        // here.
        fragment.deleteSelected();
    }

    @Override
    public void cancel(DeleteTipDialog dialog) {

    }

    @Override
    public void dismiss(DeleteTipDialog dialog) {

    }
}

/*
 * Links the delete tip dialog back to the history fragment. Only confirm acts, by calling
 * deleteSelected. Creating, dismissing or cancelling the dialog leaves the selection and list
 * untouched.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.widget.DeleteTipDialog;

class DeleteDialogListener implements DeleteTipDialog.OnPromptListener {

    private final NovelHistoryFragment fragment;

    DeleteDialogListener(NovelHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void createDialog(DeleteTipDialog dialog) {
    }

    @Override
    public void confirm(DeleteTipDialog dialog) {
        // 确定删除
        fragment.deleteSelected();
    }

    @Override
    public void dismiss(DeleteTipDialog dialog) {
    }

    @Override
    public void cancel(DeleteTipDialog dialog) {
    }

}

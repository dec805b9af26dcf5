/*
 * Connects the delete prompt to ColleaguesFavorFragment: confirming runs deleteSelected, and the
 * create, cancel and dismiss callbacks do nothing, so the selection survives a cancel.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.widget.PromptDialog;

class DeleteConfirmListener implements PromptDialog.OnPromptListener {

    final ColleaguesFavorFragment fragment;

    DeleteConfirmListener(ColleaguesFavorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void createDialog(PromptDialog dialog) {

    }

    @Override
    public void confirm(PromptDialog dialog) {
        fragment.deleteSelected();
    }

    @Override
    public void cancel(PromptDialog dialog) {

    }

    @Override
    public void dismiss(PromptDialog dialog) {

    }
}

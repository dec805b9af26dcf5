/*
 * Listener for the delete confirmation prompt. Only confirm acts, by calling
 * deleteSelectedCollects on the fragment; creating, cancelling or dismissing the prompt changes
 * nothing.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.widget.PromptDialog;

class PromptDialogListener implements PromptDialog.OnPromptListener {
    
    final NovelCollectFragment fragment;
    
    PromptDialogListener(NovelCollectFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void createDialog(PromptDialog promptDialog) {}
    
    @Override
    public void confirm(PromptDialog promptDialog) {
        fragment.deleteSelectedCollects();
    }
    
    @Override
    public void cancel(PromptDialog promptDialog) {}
    
    @Override
    public void dismiss(PromptDialog promptDialog) {}
    
}

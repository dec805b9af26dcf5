/*
 * Handles the editor's exit prompt. Confirm dismisses the dialog and saves a draft, dismiss sets
 * isSaving, and cancel closes the editor unless isSaving is set and then clears the flag.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.widget.PromptDialog;

class EditorPromptListener implements PromptDialog.OnPromptListener {
    final EditorMainActivity activity;

    EditorPromptListener(EditorMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel(PromptDialog dailog) {
        // If a dismiss came first, isSaving is true, so this cancel keeps the editor open and only
        // resets the flag.
        if (!activity.isSaving) {
            activity.finish();
        }
        activity.isSaving = false;
    }

    @Override
    public void confirm(PromptDialog dailog) {
        activity.exitDialog.dismiss();
        activity.saveDraftBox(true);
    }

    @Override
    public void createDialog(PromptDialog dailog) {
    }

    @Override
    public void dismiss(PromptDialog dailog) {
        activity.isSaving = true;
    }
}

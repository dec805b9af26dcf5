package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.widget.PromptDialog;

/**
 * PromptDialog.OnPromptListener for the leave dialog; confirming saves the draft and finishes.
 */
class EditorCompletePromptListener implements PromptDialog.OnPromptListener {
    final EditorCompleteActivity activity;

    EditorCompletePromptListener(EditorCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void createDialog(PromptDialog dialog) {
    }

    @Override
    public void confirm(PromptDialog dialog) {
        // save the draft information.
        activity.saveDraftAsync();
        activity.finish();
    }

    @Override
    public void cancel(PromptDialog dialog) {
    }

    @Override
    public void dismiss(PromptDialog dialog) {
    }
}

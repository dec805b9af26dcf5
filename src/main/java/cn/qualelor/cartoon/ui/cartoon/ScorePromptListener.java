/*
 * Forwards the option picked in the prompt select dialog to the activity's reportComment; the back
 * action does nothing.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ScorePromptListener implements PromptSelectTextDialog.OnPromptSelectDialogListener {
    final ScoreDetailActivity activity;

    ScorePromptListener(ScoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void back() {
    }

    @Override
    public void autoChangeSelected(int selectType) {
        activity.reportComment(selectType);
    }
}

/*
 * Picker callback that turns the chosen option index into seconds, saves it as the auto page count
 * and shows it in the activity's label.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class DelaySelectListener implements PromptSelectTextDialog.OnPromptSelectDialogListener {
    final DelaySelectClickListener owner;

    DelaySelectListener(DelaySelectClickListener delaySelectClickListener) {
        this.owner = delaySelectClickListener;
    }

    @Override
    public void back() {
    }

    @Override
    public void autoChangeSelected(int i) {
        // Inverse of DelaySelectClickListener's mapping: index 1 gives 10, 2 gives 15, and any
        // other index gives 5.
        int seconds = 5;
        if (i == 1) {
            seconds = 10;
        } else if (i == 2) {
            seconds = 15;
        }
        this.owner.activity.appContext.setAutoPageCount(seconds);
        this.owner.activity.autoChangeText.setText(seconds + "秒");
    }
}

/*
 * Picker callback that shows the chosen quality name in the activity's label and stores index i as
 * the mobile quality; i must be a valid index into qualityNames or the array access throws.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class MobileQualityListener implements PromptSelectTextDialog.OnPromptSelectDialogListener {
    final MobileQualityClickListener owner;

    MobileQualityListener(MobileQualityClickListener mobileQualityClickListener) {
        this.owner = mobileQualityClickListener;
    }

    @Override
    public void back() {
    }

    @Override
    public void autoChangeSelected(int i) {
        this.owner.activity.mobileQualityText.setText(this.owner.activity.qualityNames[i]);
        this.owner.activity.appContext.setMobileQuality(i);
    }
}

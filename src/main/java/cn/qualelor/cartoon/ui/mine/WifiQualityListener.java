/*
 * Picker callback that shows the chosen quality name in the activity's label and stores index i as
 * the Wi-Fi quality; i must be a valid index into qualityNames.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class WifiQualityListener implements PromptSelectTextDialog.OnPromptSelectDialogListener {
    final WifiQualityClickListener owner;

    WifiQualityListener(WifiQualityClickListener wifiQualityClickListener) {
        this.owner = wifiQualityClickListener;
    }

    @Override
    public void back() {
    }

    @Override
    public void autoChangeSelected(int i) {
        this.owner.activity.wifiQualityText.setText(this.owner.activity.qualityNames[i]);
        this.owner.activity.appContext.setWifiQuality(i);
    }
}

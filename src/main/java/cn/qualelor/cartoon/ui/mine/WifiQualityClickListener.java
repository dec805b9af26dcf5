/*
 * Click handler that shows the Wi-Fi quality picker preselected with the stored index, keeping the
 * dialog in the activity's lockTimeDialog field on first use and refreshing its choice on later
 * clicks.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class WifiQualityClickListener implements View.OnClickListener {
    final SoftwareSettingsActivity activity;

    WifiQualityClickListener(SoftwareSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int wifiQuality = this.activity.appContext.getWifiQuality();
        if (this.activity.lockTimeDialog == null) {
            this.activity.lockTimeDialog = new PromptSelectTextDialog(this.activity.mThis, wifiQuality, this.activity.qualityNames, new WifiQualityListener(this));
            // Options come from the same qualityNames array as the mobile picker, so an index
            // names the same quality in both.
            this.activity.lockTimeDialog.setTitleTxt(R.string.wifi_quality_txt);
        } else {
            this.activity.lockTimeDialog.refreshChoose(wifiQuality);
        }
        this.activity.lockTimeDialog.show();
    }
}

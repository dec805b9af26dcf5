/*
 * Click handler that shows the mobile-network quality picker preselected with the stored quality
 * index, building the dialog on the activity on first use and only refreshing its choice later.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class MobileQualityClickListener implements View.OnClickListener {
    final SoftwareSettingsActivity activity;

    MobileQualityClickListener(SoftwareSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int mobileQuality = this.activity.appContext.getMobileQuality();
        if (this.activity.qualityDialog == null) {
            // The title is set only at creation; the reused dialog keeps it.
            this.activity.qualityDialog = new PromptSelectTextDialog(this.activity.mThis, mobileQuality, this.activity.qualityNames, new MobileQualityListener(this));
            this.activity.qualityDialog.setTitleTxt(R.string.mobile_quality_txt);
        } else {
            this.activity.qualityDialog.refreshChoose(mobileQuality);
        }
        this.activity.qualityDialog.show();
    }
}

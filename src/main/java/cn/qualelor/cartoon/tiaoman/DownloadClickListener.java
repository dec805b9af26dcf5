/*
 * Starts downloading the checked chapters in the activity. Nothing happens when no chapter is
 * checked, and without network the app context shows its alert. Otherwise the selected size is
 * compared with free space. If it fits, prepareDownloadList runs at once; if not, a low-space
 * warning dialog appears and SpaceDialogCallback decides what happens next.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.dialog.DeleteDialog;

class DownloadClickListener implements View.OnClickListener {
    final TiaomanDownloadActivity activity;
    public DownloadClickListener(TiaomanDownloadActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkedCount > 0) {
            if (!activity.ac.isNetworkConnected()) {
                activity.ac.checkNetworkAndAlert();
            } else {
                activity.startDownText.setTextColor(activity.getResources().getColor(R.color.edit_textview_color));
                // For example, selectedSize 300 against free space 200 shows the warning, while
                // equal values go straight to the download.
                if (this.activity.selectedSize > activity.getFreeSpace()) {
                    // The warning dialog is created once and reused. Its texts, tip visibility and
                    // callback are set again before every show.
                    if (this.activity.progressDialog == null) {
                        this.activity.progressDialog = new DeleteDialog(activity);
                    }
                    this.activity.progressDialog.setFirstTitleRes(R.string.space_less_than);
                    this.activity.progressDialog.setTipTextRes(R.string.downtips);
                    this.activity.progressDialog.setSecondTitleRes(R.string.downcontent);
                    this.activity.progressDialog.setTipVisible(true);
                    this.activity.progressDialog.setCallback(new SpaceDialogCallback(this));
                    this.activity.progressDialog.show();
                } else {
                    activity.prepareDownloadList();
                }
            }
        }
    }
}

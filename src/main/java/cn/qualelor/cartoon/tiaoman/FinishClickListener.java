/*
 * Closes the download activity on any click of the attached view by calling finish on it.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final TiaomanDownloadActivity activity;
    FinishClickListener (TiaomanDownloadActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}

/*
 * Click handler that forwards every click, whatever view it came from, to the download activity's
 * openOfflineDownload.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class BackClickListener3 implements View.OnClickListener {
    final TiaomanDownloadActivity activity;
    public BackClickListener3(TiaomanDownloadActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.openOfflineDownload();
    }
}

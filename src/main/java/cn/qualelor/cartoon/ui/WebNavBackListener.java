/*
 * On click, the web view goes back one page when it has history, and otherwise the activity is
 * finished through its self reference.
 */
package cn.qualelor.cartoon.ui;

import android.view.View;

class WebNavBackListener implements View.OnClickListener {

    WebNavBackListener(AdvertiseWebActivity advertiseActivity) {
        this.advertiseActivity = advertiseActivity;
    }

    final AdvertiseWebActivity advertiseActivity;

    @Override
    public void onClick(View view) {
        if (advertiseActivity.webView.canGoBack()) {
                    advertiseActivity.webView.goBack();
                } else {
                    advertiseActivity.self.finish();
                }
    }

}

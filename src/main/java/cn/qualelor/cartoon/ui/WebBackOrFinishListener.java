/*
 * On click, the web view steps back one page, and the activity is finished through its self
 * reference only when there is no history left to go back to.
 */
package cn.qualelor.cartoon.ui;

import android.view.View;

class WebBackOrFinishListener implements View.OnClickListener {

    WebBackOrFinishListener(AdvertiseWebActivity advertiseActivity) {
        this.advertiseActivity = advertiseActivity;
    }

    final AdvertiseWebActivity advertiseActivity;

    @Override
    public void onClick(View v) {
            if (advertiseActivity.webView.canGoBack()) {
                advertiseActivity.webView.goBack();
            } else
                advertiseActivity.self.finish();
        }

}

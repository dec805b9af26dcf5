/*
 * Finishes the web activity on click, regardless of the web view's back history.
 */
package cn.qualelor.cartoon.ui;

import android.view.View;

class WebCloseClickListener implements View.OnClickListener {

    WebCloseClickListener(AdvertiseWebActivity advertiseActivity) {
        this.advertiseActivity = advertiseActivity;
    }

    final AdvertiseWebActivity advertiseActivity;

    @Override
    public void onClick(View view) {
        advertiseActivity.finish();
    }

}

/*
 * When the callback fires, clears the activity's cartoon red-dot flag, then redraws the collect
 * tab icon and the collect red marker from the updated flag.
 */
package cn.qualelor.cartoon.ui;

import cn.qualelor.cartoon.common.MessageHelper;

class MainActivityLogoutListener implements MessageHelper.DataCallback {

    MainActivityLogoutListener(MainActivity activity) {
        this.activity = activity;
    }

    final MainActivity activity;

    @Override
    public void onResult(Object result) {
            activity.cartoonRedFlag = false;
            activity.updateCollectTabIcon();
            activity.refreshCollectRed();
        }

}

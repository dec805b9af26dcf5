/*
 * When the callback fires, sets the activity's novel red-dot flag, then redraws the collect tab
 * icon and red marker so that they reflect it.
 */
package cn.qualelor.cartoon.ui;

import cn.qualelor.cartoon.common.MessageHelper;

class MainActivityReadyListener implements MessageHelper.DataCallback {

    MainActivityReadyListener(MainActivity activity) {
        this.activity = activity;
    }

    final MainActivity activity;

    @Override
    public void onResult(Object result) {
            activity.novelRedFlag = true;
            activity.updateCollectTabIcon();
            activity.refreshCollectRed();
        }

}

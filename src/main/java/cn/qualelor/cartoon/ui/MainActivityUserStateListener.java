/*
 * Sets the cartoon red-dot flag from network state: when connected it sets the flag and marks
 * CollectFragment for refresh, and when offline it clears the flag. In both cases the collect tab
 * icon and red marker are redrawn afterwards.
 */
package cn.qualelor.cartoon.ui;

import cn.qualelor.cartoon.common.MessageHelper;
import cn.qualelor.cartoon.ui.collect.CollectFragment;

class MainActivityUserStateListener implements MessageHelper.DataCallback {

    MainActivityUserStateListener(MainActivity activity) {
        this.activity = activity;
    }

    final MainActivity activity;

    @Override
    public void onResult(Object result) {
            if (activity.ac.isNetworkConnected()) {
                activity.cartoonRedFlag = true;
                CollectFragment.needRefresh = true;
            } else {
                activity.cartoonRedFlag = false;
            }
            activity.updateCollectTabIcon();
            activity.refreshCollectRed();
        }

}

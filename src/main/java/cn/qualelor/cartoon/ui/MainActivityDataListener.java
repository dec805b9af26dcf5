/*
 * Ignores the result object and sets activity.novelRedFlag to false, then calls
 * updateCollectTabIcon and refreshCollectRed, in that order.
 */
package cn.qualelor.cartoon.ui;

import cn.qualelor.cartoon.common.MessageHelper;

class MainActivityDataListener implements MessageHelper.DataCallback {
    final MainActivity activity;

    MainActivityDataListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj)
    {
        activity.novelRedFlag = false;
        activity.updateCollectTabIcon();
        activity.refreshCollectRed();
    }
}

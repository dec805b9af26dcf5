/*
 * Toggles the main activity's bottom bar from the collect fragment's edit state: hidden while
 * editing, and visible again once editing stops.
 */
package cn.qualelor.cartoon.ui;

import cn.qualelor.cartoon.ui.collect.CollectFragment;

class MainActivityCollectToggleListener implements CollectFragment.EditStateListener {

    MainActivityCollectToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    final MainActivity activity;

    @Override
    public void onEditStateChanged(boolean editing) {
                activity.setBottomBarVisible(!editing);
            }

}

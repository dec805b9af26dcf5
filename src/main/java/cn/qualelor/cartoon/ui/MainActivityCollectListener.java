/*
 * Hides the main activity's bottom bar while the collect fragment is in edit state and shows it
 * again when editing ends.
 */
package cn.qualelor.cartoon.ui;

import cn.qualelor.cartoon.ui.collect.CollectFragment;

class MainActivityCollectListener implements CollectFragment.EditStateListener {

    MainActivityCollectListener(MainActivity activity) {
        this.activity = activity;
    }

    final MainActivity activity;

    @Override
    public void onEditStateChanged(boolean editing) {
                activity.setBottomBarVisible(!editing);
            }

}

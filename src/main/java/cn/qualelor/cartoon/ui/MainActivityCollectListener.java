package cn.qualelor.cartoon.ui;

import cn.qualelor.cartoon.ui.collect.CollectFragment;

class MainActivityCollectListener implements CollectFragment.EditStateListener {

    MainActivityCollectListener(MainActivity p0) {
        this.activity = p0;
    }

    final MainActivity activity;

    /**
     * The bottom bar is hidden while the collect list is in edit mode.
     */
    @Override
    public void onEditStateChanged(boolean editing) {
                activity.setBottomBarVisible(!editing);
            }

}

/*
 * Reacts when a NovelCollectFragment enters or leaves edit mode by mirroring that state in
 * CollectFragment's pendingRefresh flag, updating the edit button and forwarding the state to the
 * outer editStateListener.
 */
package cn.qualelor.cartoon.ui.collect;

class CollectEditModeCallback implements NovelCollectFragment.RefreshStateListener {

    final CollectFragment fragment;

    CollectEditModeCallback(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshState(boolean isEditMode) {
        // The flag is copied even on exit. On entry, the button switches to "完成" only when the
        // current tab is not 0.
        fragment.pendingRefresh = isEditMode;
        if (isEditMode) {
            if (fragment.currentTab != 0) {
                fragment.showEditButton();
                fragment.editButton.setText("完成");
            }
        }

        if (fragment.editStateListener != null)
            fragment.editStateListener.onEditStateChanged(isEditMode);
    }
}

/*
 * Mirrors a FavorFragment edit-state change in CollectFragment. Entering edit mode shows the edit
 * button as "完成" on any tab, and the state is stored in pendingRefresh and forwarded to
 * editStateListener.
 */
package cn.qualelor.cartoon.ui.collect;

class ManageModeListener implements FavorFragment.OnEditStateListener {
    final CollectFragment fragment;
    ManageModeListener(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEditStateChanged(boolean isEditMode) {
        if (isEditMode) {
            fragment.showEditButton();
            fragment.editButton.setText("完成");
        }

        fragment.pendingRefresh = isEditMode;

        if (fragment.editStateListener != null)
            fragment.editStateListener.onEditStateChanged(isEditMode);
    }
}

/*
 * Hides CollectFragment's edit button during selection on tabs other than 1, and restores "整理"
 * when selection ends, unless edit mode is still pending.
 */
package cn.qualelor.cartoon.ui.collect;

class ManageSelectionListener implements FavorFragment.OnFavorCountListener {
    final CollectFragment fragment;

    ManageSelectionListener(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFavorCountChanged(boolean isSelection) {
        if (fragment.currentTab != 1) {
            if (isSelection) {
                fragment.hideEditButton();
            } else {
                if (!fragment.pendingRefresh) {
                    fragment.showEditButton();
                    fragment.editButton.setText("整理");
                }
            }
        }
    }
}

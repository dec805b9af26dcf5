/*
 * Hides CollectFragment's edit button while items are being selected on a tab other than 0. When
 * selection ends, it restores the "整理" label unless edit mode is still pending.
 */
package cn.qualelor.cartoon.ui.collect;

class CollectSelectionCallback implements NovelCollectFragment.EditModeListener {
    final CollectFragment fragment;

    CollectSelectionCallback(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEditModeChanged(boolean isSelection) {
        if (fragment.currentTab != 0) {
            if (isSelection) {
                if (fragment.currentTab != 0) {
                    fragment.hideEditButton();
                }
            } else {
                // While pendingRefresh is true the button is left alone, so its "完成" label stays.
                if (!fragment.pendingRefresh) {
                    fragment.showEditButton();
                    fragment.editButton.setText("整理");
                }
            }
        }
    }
}

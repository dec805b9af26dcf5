package cn.qualelor.cartoon.ui.collect;

/**
 * Mirror of ManageSelectionListener for CollectFragment2, skipped when mode is 0 instead of 1.
 */
class CollectSelectionCallback implements CollectFragment2.CollectSelectionListener {
    final CollectFragment fragment;

    CollectSelectionCallback(CollectFragment f) {
        this.fragment = f;
    }

    @Override
    public void onSelectionChanged(boolean isSelection) {
        if (fragment.mode != 0) {
            if (isSelection) {
                // Always true here, since the outer check already excluded mode 0.
                if (fragment.mode != 0) {
                    fragment.hideEditButton();
                }
            } else {
                if (!fragment.editing) {
                    fragment.showEditButton();
                    fragment.editButton.setText("整理");
                }
            }
        }
    }
}

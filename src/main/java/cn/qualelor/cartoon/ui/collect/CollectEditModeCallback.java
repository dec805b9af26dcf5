package cn.qualelor.cartoon.ui.collect;

/**
 * Same as ManageModeListener for CollectFragment2, but the button is shown only when mode is not
 * 0.
 */
class CollectEditModeCallback implements CollectFragment2.CollectModeListener {

    final CollectFragment fragment;

    CollectEditModeCallback(CollectFragment f) {
        this.fragment = f;
    }

    @Override
    public void onEditModeChanged(boolean isEditMode) {
        // editing is set before the button update, unlike ManageModeListener which sets it
        // afterwards.
        fragment.editing = isEditMode;
        if (isEditMode) {
            if (fragment.mode != 0) {
                fragment.showEditButton();
                fragment.editButton.setText("完成");
            }
        }

        if (fragment.editStateListener != null)
            fragment.editStateListener.onEditStateChanged(isEditMode);
    }
}

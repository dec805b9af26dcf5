/*
 * Forwards the upload and delete actions of the failed-upload list to UploadFailedActivity,
 * passing the row position unchanged.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.adapter.SquareNewsAdapter;

/**
 * Forwards adapter actions to UploadFailedActivity.
 */
class UploadFailedAdapterListener implements SquareNewsAdapter.SquareActionListener {
    final UploadFailedActivity activity;

    UploadFailedAdapterListener(UploadFailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpload(int position) {
        // Position is the adapter row whose action was tapped.
        activity.resubmitItem(position);
    }

    @Override
    public void onDelete(int position) {
        activity.removeItem(position);
    }
}

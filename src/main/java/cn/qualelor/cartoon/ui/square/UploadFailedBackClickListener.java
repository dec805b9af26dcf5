/*
 * Closes UploadFailedActivity when back is clicked, setting RESULT_OK first if a deletion has
 * happened.
 */
package cn.qualelor.cartoon.ui.square;

import android.app.Activity;
import android.view.View;

/**
 * OnClickListener for the back button of UploadFailedActivity.
 */
class UploadFailedBackClickListener implements View.OnClickListener {
    final UploadFailedActivity activity;

    UploadFailedBackClickListener(UploadFailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // DeleteUploadTask sets pending after removing a record, so the caller can tell that the
        // list changed.
        if (activity.pending) {
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }
}

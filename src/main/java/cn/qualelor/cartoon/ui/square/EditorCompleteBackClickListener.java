/*
 * Routes a click on the back button to EditorCompleteActivity.handleBackPress. The listener keeps
 * no state besides the activity reference.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

/**
 * OnClickListener for the back button of EditorCompleteActivity.
 */
class EditorCompleteBackClickListener implements View.OnClickListener {
    final EditorCompleteActivity activity;

    EditorCompleteBackClickListener(EditorCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBackPress();
    }
}

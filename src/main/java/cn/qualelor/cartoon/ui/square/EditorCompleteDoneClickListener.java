/*
 * Opens the leave dialog of EditorCompleteActivity when its view is clicked. The listener keeps no
 * state besides the activity reference.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

/**
 * OnClickListener that shows the leave dialog of EditorCompleteActivity.
 */
class EditorCompleteDoneClickListener implements View.OnClickListener {
    final EditorCompleteActivity activity;

    EditorCompleteDoneClickListener(EditorCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLeaveDialog();
    }
}

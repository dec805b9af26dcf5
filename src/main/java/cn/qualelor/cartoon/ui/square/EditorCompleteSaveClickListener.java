package cn.qualelor.cartoon.ui.square;

import android.view.View;

/**
 * OnClickListener for the save button.
 * Delegates to {@code publish()} on single click.
 */
class EditorCompleteSaveClickListener implements View.OnClickListener {
    final EditorCompleteActivity activity;

    EditorCompleteSaveClickListener(EditorCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only handle a single tap.
        if (!activity.isDoubleClick()) {
            activity.publish();
        }
    }
}

/*
 * Each click simply calls finish() on the held activity; nothing is written back or passed as a
 * result first.
 */
package cn.qualelor.cartoon.ui.message;

import android.view.View;

/**
 * Closes the rename screen without saving.
 */
class ChangeCrowdClickListener implements View.OnClickListener {
    final ChangeCrowdActivity activity;

    ChangeCrowdClickListener(ChangeCrowdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

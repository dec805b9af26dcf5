/*
 * Closes the ChatAllCrowdActivity by finishing it, whichever view was tapped.
 */
package cn.qualelor.cartoon.ui.message;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ChatAllCrowdActivity activity;

    CloseClickListener(ChatAllCrowdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

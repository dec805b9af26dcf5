/*
 * Click listener that closes the detail activity by calling finish, whichever view was clicked.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class SquareDetialBackListener implements View.OnClickListener {
    final SquareDetialActivity activity;

    SquareDetialBackListener(SquareDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}

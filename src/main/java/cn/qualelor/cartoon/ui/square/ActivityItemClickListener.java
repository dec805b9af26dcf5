/*
 * Click handler bound to one position: each click passes the index captured at construction to the
 * activity's openBigImage, so every clickable view needs its own instance.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class ActivityItemClickListener implements View.OnClickListener {
    final SquareDetailNewActivity activity;
    final int index;

    ActivityItemClickListener(SquareDetailNewActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        this.activity.openBigImage(this.index);
    }
}

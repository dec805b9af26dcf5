/*
 * Click handler that switches tagsLayout between GONE and VISIBLE. Only GONE counts as hidden, so
 * a click on an INVISIBLE layout makes it GONE.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class ToggleVisibilityListener implements View.OnClickListener {
    final SquareDetailNewActivity activity;

    ToggleVisibilityListener(SquareDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(this.activity.tagsLayout.getVisibility() == View.GONE) {
            this.activity.tagsLayout.setVisibility(View.VISIBLE);
        } else {
            this.activity.tagsLayout.setVisibility(View.GONE);
        }

    }
}

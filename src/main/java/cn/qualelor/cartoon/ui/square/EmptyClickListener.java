/*
 * Click listener whose onClick does nothing. Setting it makes a view clickable without giving the
 * click any effect.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final SquareCommentDetailsActivity activity;

    EmptyClickListener(SquareCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}

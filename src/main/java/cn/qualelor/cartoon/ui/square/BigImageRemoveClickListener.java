/*
 * On click, takes the activity's imageView out of detailLayout; the activity still holds its
 * reference to the view.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class BigImageRemoveClickListener implements View.OnClickListener {
    final SquareBigImageActivity activity;

    BigImageRemoveClickListener(SquareBigImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.detailLayout.removeView(activity.imageView);
        return;
    }
}

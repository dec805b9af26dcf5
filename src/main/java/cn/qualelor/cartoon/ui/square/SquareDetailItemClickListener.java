/*
 * Forwards every image-item click from the image chooser adapter to the activity's image picker,
 * whatever position was clicked.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.adapter.ImageChooseAdapter;

class SquareDetailItemClickListener implements ImageChooseAdapter.OnImageItemClickListener {
    final SquareDetailNewActivity activity;

    SquareDetailItemClickListener(SquareDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        activity.openImagePicker();
    }
}

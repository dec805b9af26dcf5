/*
 * Each time the image chooser adapter reports a change to its image set, this asks the detail
 * activity to update its displayed image count.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.adapter.ImageChooseAdapter;

class SquareDetailRefreshListener implements ImageChooseAdapter.OnImagesChangedListener {
    final SquareDetailNewActivity activity;

    SquareDetailRefreshListener(SquareDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagesChanged() {
        activity.updateImageCount();
    }
}

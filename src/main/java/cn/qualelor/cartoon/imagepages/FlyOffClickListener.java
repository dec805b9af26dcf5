/*
 * On click, switches the reader from scroll mode back to pager mode, applies that mode and
 * refreshes the snack bar. A click while already in pager mode does nothing.
 */
package cn.qualelor.cartoon.imagepages;

import android.view.View;

/** 飞读关闭 */
class FlyOffClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    FlyOffClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.readMode == ImagePagerActivity.READ_MODE_SCROLL) {
            activity.readMode = ImagePagerActivity.READ_MODE_PAGER;
            activity.setReadMode(activity.readMode, true);
            activity.updateSnackBar();
        }
    }
}

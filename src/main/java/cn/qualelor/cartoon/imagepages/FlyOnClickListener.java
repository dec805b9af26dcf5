/*
 * On click, switches the reader from pager mode to scroll mode and hides the snack bar. In any
 * other mode the click is ignored.
 */
package cn.qualelor.cartoon.imagepages;

import android.view.View;

/** 飞读开启 */
class FlyOnClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    FlyOnClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.readMode == ImagePagerActivity.READ_MODE_PAGER) {
            activity.readMode = ImagePagerActivity.READ_MODE_SCROLL;
            activity.setReadMode(activity.readMode, true);
            // The field is set to null after cancelling, so no finished task reference stays on
            // the activity.
            if (activity.autoScrollTask != null) {
                activity.autoScrollTask.cancel();
                activity.autoScrollTask = null;
            }
            // The exit animation runs only if the snack layout is visible, but isSnackShown is
            // cleared either way.
            if (activity.snackLayout.getVisibility() == View.VISIBLE) {
                activity.snackLayout
                        .startAnimation(activity.footOutAnim);
            }
            activity.isSnackShown = false;
        }
    }
}

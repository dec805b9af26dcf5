/*
 * Shows the reader controls through the activity on any click; the listener keeps no state of its
 * own.
 */
package cn.qualelor.cartoon.imagepages;

import android.view.View;

/**
 * Shows the reader controls.
 */
/* package */ class ShareClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    ShareClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showControls();
    }
}

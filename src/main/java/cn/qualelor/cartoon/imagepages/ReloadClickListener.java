package cn.qualelor.cartoon.imagepages;

import android.view.View;

/**
 * Forwards clicks to the activity's collect handler.
 */
/* package */ class ReloadClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    ReloadClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    /**
     * Calls only onCollectClick; nothing else happens on click.
     */
    @Override
    public void onClick(View v) {
        activity.onCollectClick();
    }
}

package cn.qualelor.cartoon.imagepages;

import android.view.View;

/**
 * Forwards clicks to the activity's collect handler.
 */
/* package */ class RetryClickListener2 implements View.OnClickListener {
    final ImagePagerActivity activity;

    RetryClickListener2(ImagePagerActivity activity) {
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

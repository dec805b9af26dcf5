package cn.qualelor.cartoon.imagepages;

import android.view.View;

/**
 * Forwards clicks to the activity's night mode toggle.
 */
/* package */ class NextClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    NextClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    /**
     * Toggles night mode; no page navigation happens here.
     */
    @Override
    public void onClick(View v) {
        activity.toggleNightMode();
    }
}

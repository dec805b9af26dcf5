package cn.qualelor.cartoon.imagepages;

import android.view.View;

/**
 * Forwards clicks to the activity's night mode toggle.
 */
/* package */ class PrevClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    PrevClickListener(ImagePagerActivity activity) {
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

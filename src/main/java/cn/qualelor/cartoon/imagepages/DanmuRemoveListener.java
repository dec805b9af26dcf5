package cn.qualelor.cartoon.imagepages;

import android.view.View;

/**
 * Removes the guide image from the root layout.
 */
/* package */ class DanmuRemoveListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    DanmuRemoveListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    /**
     * ViewGroup.removeView does nothing if the guide image is not a child of the layout.
     */
    @Override
    public void onClick(View v) {
        activity.rootLayout.removeView(activity.guideImage);
    }
}

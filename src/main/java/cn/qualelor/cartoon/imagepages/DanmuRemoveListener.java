package cn.qualelor.cartoon.imagepages;

import android.view.View;

/**
 * Removes the popup view from its container.
 */
/* package */ class DanmuRemoveListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    DanmuRemoveListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    /**
     * ViewGroup.removeView does nothing if the popup is not a child of the container.
     */
    @Override
    public void onClick(View v) {
        activity.popupContainer.removeView(activity.danmuPopupView);
    }
}

/*
 * Fades the activity's toolbar title and divider in as the app bar collapses, driven by the offset
 * the AppBarLayout reports: 0 when fully expanded and more negative as it scrolls up.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.support.design.widget.AppBarLayout;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final CartoonDetailsActivity activity;

    AppBarOffsetListener(CartoonDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Alpha is written only when it differs from the target, so repeated offset callbacks do
        // not redo the same view update.
        if (verticalOffset > -80) {
            if (activity.titleText.getAlpha() > 0) {
                activity.titleText.setAlpha(0);
            }
            if (activity.divider.getAlpha() > 0) {
                activity.divider.setAlpha(0);
            }
        } else if (verticalOffset <= -80 && verticalOffset >= -90) {
            // Maps offsets -80 to -90 linearly onto a title alpha of 0 to 1. At -85 this gives 1 -
            // 5/10 = 0.5. The divider stays hidden until the offset passes -90.
            float scale = 1 - (float) (verticalOffset + 90) / 10;
            activity.titleText.setAlpha(scale);
            activity.divider.setAlpha(0);
        } else {
            if (activity.titleText.getAlpha() < 1.0f) {
                activity.titleText.setAlpha(1.0f);
            }
            if (activity.divider.getAlpha() < 1.0f) {
                activity.divider.setAlpha(1.0f);
            }
        }
    }
}

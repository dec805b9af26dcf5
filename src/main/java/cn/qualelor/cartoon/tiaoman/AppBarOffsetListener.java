/*
 * Fades the detail screen's title in as the app bar collapses over its first 88 pixels, and shows
 * the divider line only once the offset passes that point.
 */
package cn.qualelor.cartoon.tiaoman;

import android.support.design.widget.AppBarLayout;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final TiaomanNewDetailActivity activity;

    AppBarOffsetListener(TiaomanNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 or negative here; e.g. -44 sets the title alpha to 44/88 = 0.5 while
        // the divider stays hidden.
        if (verticalOffset > -88) {
            float v = Math.abs(verticalOffset) / 88f;
            activity.titleTv.setAlpha(v);
            activity.dividerLine.setAlpha(0);
        } else {
            if (activity.titleTv.getAlpha() < 1) {
                activity.titleTv.setAlpha(1);
            }
            if (activity.dividerLine.getAlpha() < 1) {
                activity.dividerLine.setAlpha(1);
            }
        }
    }
}

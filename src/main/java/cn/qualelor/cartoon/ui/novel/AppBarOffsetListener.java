/*
 * Fades the detail screen's title in as the app bar collapses, and shows the divider only once the
 * bar has moved 88 pixels or more.
 */
package cn.qualelor.cartoon.ui.novel;

import android.support.design.widget.AppBarLayout;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final NovelNewDetailActivity activity;

    AppBarOffsetListener(NovelNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offsets run from 0 (expanded) downward; for example, -44 gives the title an alpha of
        // 44/88 = 0.5 while the divider stays hidden.
        if (verticalOffset > -88) {
            float alpha = Math.abs(verticalOffset) / 88f;
            activity.mTitleTv.setAlpha(alpha);
            activity.divide.setAlpha(0f);
        } else {
            // Once both views are opaque, these checks skip the setAlpha calls on further collapse
            // steps.
            if (activity.mTitleTv.getAlpha() < 1f) {
                activity.mTitleTv.setAlpha(1f);
            }
            if (activity.divide.getAlpha() < 1f) {
                activity.divide.setAlpha(1f);
            }
        }
    }
}

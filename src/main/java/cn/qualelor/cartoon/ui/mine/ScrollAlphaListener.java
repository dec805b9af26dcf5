/*
 * Shows the title bar and fades it in as the header scrolls.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import com.scrollable.ScrollableLayout;

import cn.qualelor.cartoon.common.DensityUtils;

class ScrollAlphaListener implements ScrollableLayout.OnScrollListener {
    final PersonalNewHomeActivity activity;

    ScrollAlphaListener(PersonalNewHomeActivity personalNewHomeActivity) {
        this.activity = personalNewHomeActivity;
    }

    @Override
    public void onScroll(int currentY, int maxY) {
        int maxColor;
        // Only the distance scrolled counts, not the direction. The bar is shown past 30 dp, and
        // its alpha grows linearly up to 100 dp with a floor of 50/255. For example, at density 2,
        // 100 px gives 0.5, so the alpha is 127/255. At 20 px the value is 25, which is raised to
        // 50, but the bar is hidden at that distance.
        int coverColor = Math.abs(currentY);
        int showTitlePiexl = (int) DensityUtils.dpToPx(this.activity, 30.0f);
        int maxColorPiexl = (int) DensityUtils.dpToPx(this.activity, 100.0f);
        if (coverColor > showTitlePiexl) {
            this.activity.titleBar.setVisibility(View.VISIBLE);
        } else {
            this.activity.titleBar.setVisibility(View.GONE);
        }
        float percent = ((float) coverColor) / ((float) maxColorPiexl);
        if (percent > 1.0f) {
            percent = 1.0f;
        }
        float f = percent < 0.0f ? 0.0f : percent;
        maxColor = (int) (255.0f * f);
        if (maxColor < 50) {
            maxColor = 50;
        }
        this.activity.titleBar.setAlpha(((float) maxColor) / 255.0f);
    }
}

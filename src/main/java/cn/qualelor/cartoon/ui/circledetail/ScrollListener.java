/*
 * Reacts to header scrolling on the circle detail screen. Swipe-to-refresh is enabled only at
 * currentY 0. The title bar is shown once the scroll passes 30dp, and its opacity grows with the
 * scroll over a 210dp header.
 */
package cn.qualelor.cartoon.ui.circledetail;

import android.view.View;

import com.scrollable.ScrollableLayout;

import cn.qualelor.cartoon.common.DensityUtils;

class ScrollListener implements ScrollableLayout.OnScrollListener {

    final CircleDetailFragment fragment;

    ScrollListener(CircleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(int currentY, int maxY) {
        float f = 0.0F;
        if (currentY == 0) {
            fragment.refreshLayout.setEnabled(true);
        } else {
            fragment.refreshLayout.setEnabled(false);
        }
        currentY = Math.abs(currentY);
        int topTitleHeight = (int) DensityUtils.dpToPx(fragment.context, 30.0F);
        int maxHeadHeight = (int) DensityUtils.dpToPx(fragment.context, 210.0F);
        if (currentY > topTitleHeight) {
            fragment.titleBar.setVisibility(View.VISIBLE);
        } else {
            fragment.titleBar.setVisibility(View.GONE);
        }
        // For example, if 210dp is 630px, a currentY of 315 gives a progress of 0.5, an alpha of
        // 127 and a bar alpha near 0.5. Past 630px, progress stays at 1.
        float progress = (float) currentY / (float) maxHeadHeight;
        if (progress > 1.0F) {
            progress = 1.0F;
        }
        if (progress >= 0.0F) {
            f = progress;
        }
        int alpha = (int) (f * 255.0F);
        // The floor of 50 keeps the bar at least about 0.2 opaque. For example, a currentY of 40
        // on a 630px header gives an alpha of 16, which is raised to 50.
        alpha = alpha >= 50 ? alpha : 50;
        fragment.titleBar.setAlpha((float) alpha / 255.0F);
    }
}

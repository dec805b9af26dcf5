/*
 * Shows ChongQuanListActivity's title text and divider once the list has scrolled more than 44.5
 * dp from the top, and hides them otherwise.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.qualelor.cartoon.common.DensityUtils;

class ListScrollListener extends RecyclerView.OnScrollListener {
    final ChongQuanListActivity activity;

    ListScrollListener(ChongQuanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        System.out.println("当前滑动的距离   " + dy);
        // dy is signed, so the running total drops when scrolling back up; the total is correct
        // only if every scroll event reaches this listener.
        activity.scrollDistance = activity.scrollDistance + dy;
        // The threshold is in pixels; for example, at density 3 it is 44.5 × 3 = 133.5, truncated
        // to 133.
        final int oRefHeight = (int) DensityUtils.dpToPx(activity.mThis, 44.5f);
        if (activity.scrollDistance > oRefHeight) {
            activity.titleText.setVisibility(View.VISIBLE);
            activity.titleLine.setVisibility(View.VISIBLE);
        } else {
            activity.titleText.setVisibility(View.GONE);
            activity.titleLine.setVisibility(View.GONE);
        }
    }
}

/*
 * Keeps the floating letter bar in line with the list. As the next section's header rises into the
 * bar, the bar is pushed up by the overlap. When the first visible row changes, the bar snaps back
 * and shows the new row's letter.
 */
package cn.qualelor.cartoon.ui.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class StickyHeaderScrollListener extends RecyclerView.OnScrollListener {
    final BaseCrowdSelectActivity activity;

    StickyHeaderScrollListener(BaseCrowdSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Child 1 is the second visible row. It counts as the next section's header when the row
        // after currentSectionPosition has view type 0.
        View headerView = activity.recyclerView.getChildAt(1);
        if (activity.listAdapter.getItemViewType(activity.currentSectionPosition + 1) == 0 && headerView != null) {
            if (headerView.getTop() <= activity.headerHeight) {
                // Example: with headerHeight 40 and the next header's top at 25, the bar moves to
                // y -15.
                activity.suspensionBar.setY(-(activity.headerHeight - headerView.getTop()));
            } else {
                activity.suspensionBar.setY(0);
            }
        }
        if (activity.currentSectionPosition != activity.recyclerView.getFirstVisibleItemPosition()) {
            activity.currentSectionPosition = activity.recyclerView.getFirstVisibleItemPosition();
            activity.suspensionBar.setY(0);
            activity.updateCatalogText();
        }
    }
}

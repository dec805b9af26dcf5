/*
 * Keeps the floating group header in step with the phone-area list. Each scroll-state change
 * caches the header's height in selectedIndex. Each scroll pushes the header up as the next row
 * nears it. When the first visible row changes, the header is reset and updateCatalog refreshes
 * it.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;
import android.widget.AbsListView;

/**
 * 电话区号列表滚动监听器：随滚动推移悬浮分组栏。
 */
class PhoneAreaScrollListener implements AbsListView.OnScrollListener {
    final ZpPhoneAreaActivity activity;

    /**
     * @param activity 所属的 Activity。
     */
    PhoneAreaScrollListener(ZpPhoneAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.selectedIndex = activity.suspensionBar.getHeight();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Child 1 is the second row currently laid out on screen.
        View viewItem = activity.listView.getChildAt(1);

        // The bar is shifted only when the adapter reports view type 0 for the row after
        // currentIndex.
        if (activity.adapter.getItemViewType(activity.currentIndex + 1) == 0
                && viewItem != null) {
            if (viewItem.getTop() <= activity.selectedIndex) {
                // With a 40 px bar and the next row's top at 25, the bar moves to y = -15, sliding
                // up as that row approaches.
                activity.suspensionBar.setY(-(activity.selectedIndex - viewItem.getTop()));
            } else {
                activity.suspensionBar.setY(0);
            }

        }

        if (activity.currentIndex != activity.listView.getFirstVisiblePosition()) {
            activity.currentIndex = activity.listView.getFirstVisiblePosition();
            activity.suspensionBar.setY(0);
            activity.updateCatalog();
        }

    }
}

/*
 * Loads the next page when the scroll view reaches the bottom. It does so only after a first page
 * has made startIndex non-zero, and only while no request is marked as running.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.widget.ScrollViewSlide;

class ScrollBottomListener implements ScrollViewSlide.ScrollViewSlideListener {
    final NovelMoreListActivity activity;

    ScrollBottomListener(NovelMoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void scrollBottom() {
        if (activity.startIndex != 0 && !activity.requested)
            activity.loadData();
    }

    @Override
    public void scrollStop(int scrollState) {
    }
}

/*
 * Connects the square's nested scroll view to joined-list paging and to the fragment's scroll-top
 * listener.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.widget.MyNestedScrollView;

class FeedScrollListener implements MyNestedScrollView.ISmartScrollChangedListener {
    final CircleFeedFragment fragment;

    FeedScrollListener(CircleFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolledToBottom() {
        if (fragment.appContext.isUserLoggedInFlag()) {
            // Requests the next page only when no request is in flight and the last reply gave a
            // non-zero end. For example, end 20 becomes startIndex, so the next request sends
            // start=20.
            if (!fragment.loadingMore && fragment.nextStart != 0) {
                fragment.startIndex = fragment.nextStart;
                fragment.loadCircleList();
            }
        }
    }

    @Override
    public void isScrollTop(boolean scrollTop) {
        // Top-state changes are dropped when no listener is set.
        if (fragment.scrollTopListener != null) {
            fragment.scrollTopListener.onScrollTopChanged(scrollTop);
        }
    }
}

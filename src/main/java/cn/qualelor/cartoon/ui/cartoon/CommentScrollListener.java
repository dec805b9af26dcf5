/*
 * On every scroll change of the nested scroll view, asks the detail fragment to report exposure
 * for its recommend list, passing 0 as the second argument.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.widget.CustomNestedScrollView;

/**
 * NestedScrollView scroll change listener.
 */
class CommentScrollListener implements CustomNestedScrollView.NestedScrollChangeListener {

    private final CartoonDetailFragment detailFragment;

    CommentScrollListener(CartoonDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onScrollChanged() {
        detailFragment.reportExposure(detailFragment.recommendList, 0);
    }
}

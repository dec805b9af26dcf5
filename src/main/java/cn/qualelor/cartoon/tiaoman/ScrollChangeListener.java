/*
 * On every scroll of the nested scroll view, asks the fragment to report exposure for the similar
 * works list, passing 0 as the second argument.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.widget.CustomNestedScrollView;

// 添加scroll view 滚动事件监听
class ScrollChangeListener implements CustomNestedScrollView.NestedScrollChangeListener {
    final TiaomanDetailFragment3 fragment;

    ScrollChangeListener(TiaomanDetailFragment3 tiaomanDetailFragment3) {
        this.fragment = tiaomanDetailFragment3;
    }

    @Override
    public void onScrollChanged() {
        this.fragment.reportExposure(this.fragment.similarWorksList, 0);
    }
}

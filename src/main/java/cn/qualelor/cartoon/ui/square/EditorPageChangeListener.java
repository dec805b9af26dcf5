/*
 * Records the selected editor page in currentPage and then refreshes page state, in that order, so
 * refreshPageState sees the new index; scroll events are ignored.
 */
package cn.qualelor.cartoon.ui.square;

import android.support.v4.view.ViewPager;

class EditorPageChangeListener implements ViewPager.OnPageChangeListener {
    final EditorMainActivity activity;

    EditorPageChangeListener(EditorMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPage = position;
        activity.refreshPageState();
    }
}

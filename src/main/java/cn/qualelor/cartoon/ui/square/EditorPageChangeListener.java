package cn.qualelor.cartoon.ui.square;

import android.support.v4.view.ViewPager;

class EditorPageChangeListener implements ViewPager.OnPageChangeListener {
    final EditorMainActivity activity;

    EditorPageChangeListener(EditorMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        activity.currentPage = arg0;
        activity.refreshPageState();
    }
}

package cn.qualelor.cartoon.ui.square;

import android.support.v4.view.ViewPager;

class BigImagePageListener implements ViewPager.OnPageChangeListener {
    final SquareBigImageActivity activity;

    BigImagePageListener(SquareBigImageActivity activity) {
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
        activity.pageLoaded = false;
        activity.position = arg0;
        int progress = arg0 + 1;
        activity.progressNumText.setText(progress
                + "/" + activity.workPics.size());
        activity.workId = activity.workPics.get(activity.position).getId();
        activity.loadImageUrl(arg0);
        if (activity.toolbarHidden) {
            activity.showBars();
        }
    }
}

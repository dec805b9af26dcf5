/*
 * Keeps the big image screen in step with the pager. On each page change it resets the loaded
 * flag, records the position, updates the counter and work id, loads the image URL and brings back
 * hidden bars.
 */
package cn.qualelor.cartoon.ui.square;

import android.support.v4.view.ViewPager;

class BigImagePageListener implements ViewPager.OnPageChangeListener {
    final SquareBigImageActivity activity;

    BigImagePageListener(SquareBigImageActivity activity) {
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
        activity.pageLoaded = false;
        activity.position = position;
        // Position is zero-based, so the counter shows one more; the third of five pictures reads
        // "3/5".
        int progress = position + 1;
        activity.progressNumText.setText(progress
                + "/" + activity.workPics.size());
        activity.workId = activity.workPics.get(activity.position).getId();
        activity.loadImageUrl(position);
        if (activity.toolbarHidden) {
            activity.showBars();
        }
    }
}

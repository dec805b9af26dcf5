/*
 * Links image page loading to the big image activity. The last loaded bitmap is kept in
 * cachedBitmap, the loading indicator is hidden when loading finishes, and it is shown again when
 * loading is cancelled.
 */
package cn.qualelor.cartoon.ui.square;

import android.graphics.Bitmap;
import android.view.View;

import cn.qualelor.cartoon.adapter.WorkPicPagerAdapter;

class BigImageLoadListener implements WorkPicPagerAdapter.PageLoadListener {
    final SquareBigImageActivity activity;

    BigImageLoadListener(SquareBigImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete(String imageUrl, View view, Bitmap loadedImage) {
        activity.cachedBitmap = loadedImage;
    }

    @Override
    public void onLoadFinished() {
        activity.hideLoading();
    }

    @Override
    public void onLoadCancelled() {
        activity.showLoading();
    }
}

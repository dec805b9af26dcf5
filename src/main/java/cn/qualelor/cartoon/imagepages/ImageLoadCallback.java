/*
 * Bridges image-loader events for one page to the adapter's PageEventListener. A failed load
 * prints and toasts a failure message, then reports load completion. A successful load first hands
 * the bitmap over through onImageLoaded and then reports completion. The start of loading is
 * ignored.
 */
package cn.qualelor.cartoon.imagepages;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import cn.qualelor.cartoon.common.AppUtils;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadCallback extends SimpleImageLoadingListener {
    final ImagePagerAdapter adapter;

    ImageLoadCallback(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        // Every failure type reaches the default branch, so the reason does not change the
        // outcome.
        switch (failReason.getType()) {
            default:
                System.out
                        .println("加载失败了");
                AppUtils
                        .showToast(adapter.appContext, "加载失败了",
                                Toast.LENGTH_SHORT);
                // Without a listener the toast still shows, but no completion is reported.
                if (adapter.listener != null) {
                    adapter.listener.onLoadComplete();
                }
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        if (adapter.listener != null) {
            adapter.listener.onImageLoaded(imageUri, view,
                    loadedImage);
            adapter.listener.onLoadComplete();
        }
    }

}

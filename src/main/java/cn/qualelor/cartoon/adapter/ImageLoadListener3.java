package cn.qualelor.cartoon.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Load callback for one image; only the completed-load callback does anything, wiring the click
 * handler once the bitmap exists.
 */
class ImageLoadListener3
implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final ImageLoadListener2 listener;
    final int position;
    final List urls;
    final ImageView imageView;
    final List originalUrls;
    final List imageViewList;

    ImageLoadListener3(ImageLoadListener2 listener, int position, List urls, ImageView imageView, List originalUrls, List imageViewList) {
        this.listener = listener;
        this.position = position;
        this.urls = urls;
        this.imageView = imageView;
        this.originalUrls = originalUrls;
        this.imageViewList = imageViewList;
    }

    @Override
    public void onLoadingStarted(String string, View view) {
    }

    @Override
    public void onLoadingFailed(String string, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    }

    // once the image is loaded, hook up the click handling for it
    @Override
    public void onLoadingComplete(String string, View view, Bitmap bitmap) {
        // Thumbnail URLs are rebuilt at completion time from the listener's imagePrefix and this row's
        // list, so they reflect the lists as they are when the load finishes.
        this.listener.adapter.setImageClickListener(this.position, this.listener.adapter.buildThumbUrls(this.listener.imagePrefix, this.urls), this.imageView, this.originalUrls, this.imageViewList);
    }

    @Override
    public void onLoadingCancelled(String string, View view) {
    }
}

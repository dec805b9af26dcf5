/*
 * Hands the thumbnail and original URL lists and the source ImageViews, all captured when the
 * click was wired, to the shared full-screen picture viewer.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.R;

import java.util.List;

/**
 * Opens the full-screen image viewer and creates transferee lazily on first use. The same position
 * is used both for the start index and for setNowThumbnailIndex(...).
 */
class ImageClickListener3 implements View.OnClickListener {
    final CircleDetailPostAdapter2 adapter;
    final int position;
    final List thumbUrls;
    final List originalUrls;
    final List imageViews;

    ImageClickListener3(CircleDetailPostAdapter2 adapter, int position, List thumbUrls, List originalUrls, List imageViews) {
        this.adapter = adapter;
        this.position = position;
        this.thumbUrls = thumbUrls;
        this.originalUrls = originalUrls;
        this.imageViews = imageViews;
    }

    @Override
    public void onClick(View v) {
        // The viewer is stored on the adapter, so every picture in every row reuses the one
        // created on the first tap.
        if (adapter.transferee == null) {
            adapter.transferee = com.transferee.b.Transferee.create(adapter.context);
        }
        // A fresh configuration is built on each tap, so the viewer always shows the lists
        // captured for this picture. The same drawable stands in for both missing and failed
        // images, and the viewer can be dismissed.
        adapter.transferee.apply(com.transferee.b.TransferConfig.builder()
                .setImageLoader(com.transferee.loader.DefaultImageLoader.create(adapter.appContext))
                .setPosition(position)
                .setThumbnailUrls(thumbUrls)
                .setOriginalUrls(originalUrls)
                .setMissPlaceHolder(R.drawable.icon_circle_default_cover01)
                .setErrorPlaceHolder(R.drawable.icon_circle_default_cover01)
                .setImageViews(imageViews)
                .setIndexIndicator(new com.transferee.a.b.NumberIndexIndicator())
                .setProgressIndicator(new com.transferee.a.a.ProgressBarIndicator())
                .setNowThumbnailIndex(position)
                .setEnableDismiss(true)
                .build()).show();
    }
}

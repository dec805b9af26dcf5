/*
 * Opens the Transferee image viewer on click, starting at the kept position over the given
 * original urls, thumbnail urls and views.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.qualelor.cartoon.R;

import java.util.List;

class ImageViewerClickListener implements View.OnClickListener {
    final List views;
    final List thumbUrls;
    final List urls;
    final int position;
    final CirclePostAdapter adapter;

    ImageViewerClickListener(CirclePostAdapter adapter, int position, List<String> urls, List<String> thumbUrls, List<ImageView> views) {
        this.adapter = adapter;
        this.position = position;
        this.urls = urls;
        this.thumbUrls = thumbUrls;
        this.views = views;
    }

    @Override
    public void onClick(View v) {
        // A new TransferConfig is built on each click, and adapter.transferee must already be set
        // through setTransferee. position sets both the start page and the thumbnail index, and
        // the same default cover is used for missing and failed images.
        adapter.transferee.apply(com.transferee.b.TransferConfig.builder().setImageLoader(com.transferee.loader.DefaultImageLoader.create(adapter.appContext)).setPosition(position)
                .setOriginalUrls(urls).setThumbnailUrls(thumbUrls)
                .setMissPlaceHolder(R.drawable.icon_circle_default_cover01)
                .setErrorPlaceHolder(R.drawable.icon_circle_default_cover01)
                .setImageViews(views)
                .setIndexIndicator(new com.transferee.a.b.NumberIndexIndicator())
                .setProgressIndicator(new com.transferee.a.a.ProgressBarIndicator())
                .setNowThumbnailIndex(position).setEnableDismiss(true)
                .build())
                .show();
    }
}

/*
 * Opens the large-image viewer when one picture of a post is tapped. The adapter's Transferee is
 * created on the first tap and kept, so later taps from any row reuse the same viewer. Each tap
 * builds a fresh TransferConfig that starts at the stored position and carries the two URL lists,
 * the row's image views, a number index indicator, a progress bar and dismissal enabled.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.R;

import java.util.List;

class ImageClickListener2 implements View.OnClickListener {
    final CircleDetailPostAdapter adapter;
    final int position;
    final List thirdUrls;
    final List originalUrls;
    final List finalImageViewList;

    ImageClickListener2(CircleDetailPostAdapter adapter, int position, List thirdUrls, List originalUrls, List finalImageViewList) {
        this.adapter = adapter;
        this.position = position;
        this.thirdUrls = thirdUrls;
        this.originalUrls = originalUrls;
        this.finalImageViewList = finalImageViewList;
    }

    @Override
    public void onClick(View view) {

        if (adapter.transferee == null) {
            adapter.transferee = com.transferee.b.Transferee.create(adapter.context);
        }
        // The default image loader is built from the application context, and one placeholder
        // drawable covers both missing and failed images.
        adapter.transferee.apply(com.transferee.b.TransferConfig.builder().setImageLoader(com.transferee.loader.DefaultImageLoader.create(adapter.appContext))
                .setPosition(this.position)
                .setOriginalUrls(this.thirdUrls)
                .setThumbnailUrls(this.originalUrls)
                .setMissPlaceHolder(R.drawable.icon_circle_default_cover01)
                .setErrorPlaceHolder(R.drawable.icon_circle_default_cover01)
                .setImageViews(this.finalImageViewList)
                .setIndexIndicator(new com.transferee.a.b.NumberIndexIndicator())
                .setProgressIndicator(new com.transferee.a.a.ProgressBarIndicator())
                .setNowThumbnailIndex(this.position)
                .setEnableDismiss(true)
                .build()).show();
    }
}

/*
 * Opens the full-screen image viewer for a comment's pictures, starting at the tapped one. It
 * keeps the tapped index, the list of original image URLs and the tapped view. On click it builds
 * the viewer settings from these plus the activity's thumbnail URLs and the image views the
 * activity returns for that view.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;

import java.util.List;

class ImageClickListener implements View.OnClickListener{
    final CardCommentDetailActivity activity;
    final int position;
    final List images;
    final ImageView imageView;

    ImageClickListener(CardCommentDetailActivity activity,int position, List images, ImageView imageView){
        this.activity = activity;
        this.position = position;
        this.images = images;
        this.imageView = imageView;
    }

    /**
     * The stored position sets both the first page and the current thumbnail index, so the viewer
     * opens on the tapped picture. The same default cover drawable fills in for missing and failed
     * images, and indicators show the page number and load progress.
     */
    @Override
    public void onClick(View v) {
        // 配置并打开大图预览
        activity.transferee.apply(com.transferee.b.TransferConfig.builder().setImageLoader(com.transferee.loader.DefaultImageLoader.create(AppUtils.getAppContext((Context) activity.mThis)))
                .setPosition(position)
                .setOriginalUrls(images)
                .setThumbnailUrls(activity.screenThumbUrls)
                .setMissPlaceHolder(R.drawable.icon_circle_default_cover01)
                .setErrorPlaceHolder(R.drawable.icon_circle_default_cover01)
                .setImageViews(activity.getImageViews(imageView)).setIndexIndicator(new com.transferee.a.b.NumberIndexIndicator()).setProgressIndicator(new com.transferee.a.a.ProgressBarIndicator()).setNowThumbnailIndex(position).setEnableDismiss(false).build()).show();
    }
}

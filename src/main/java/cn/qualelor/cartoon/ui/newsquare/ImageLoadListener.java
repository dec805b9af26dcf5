/*
 * Makes a comment picture clickable only after it has finished loading, by asking the activity to
 * bind the image click for this position, view and URL list. Start, cancel and failure events are
 * ignored, so a picture whose load fails or is cancelled gets no click binding from this listener.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final CardCommentDetailActivity activity;
    final int position;
    final ImageView imageView;
    final List images;

    ImageLoadListener(CardCommentDetailActivity activity,int position, ImageView imageView, List images){
        this.activity = activity;
        this.position = position;
        this.imageView = imageView;
        this.images = images;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        //副本图图像加载完成后，监听点击，打开大图
        activity.bindImageClick(position, imageView, images);
    }
}

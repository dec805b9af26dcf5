/*
 * Hands the adapter's image-click binding back to it when Universal Image Loader reports a
 * finished load. Only onLoadingComplete acts; start, failure and cancellation do nothing. A failed
 * or cancelled image therefore never gets its click binding.
 */
package cn.qualelor.cartoon.adapter.comment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

class ImageLoadedListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener
{

    final SquareCommentAdapter2 adapter;

    final ImageView imageView;

    final List imageViews;

    final LinearLayout layout;

    final int position;

    final List urls;

    ImageLoadedListener(SquareCommentAdapter2 adapter, int position, ImageView imageView, List imageViews, List urls, LinearLayout layout)
    {
        this.adapter = adapter;
        this.position = position;
        this.imageView = imageView;
        this.imageViews = imageViews;
        this.urls = urls;
        this.layout = layout;
    }

    public void onLoadingStarted(String s, View view)
    {
    }

    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason reason)
    {
    }

    public void onLoadingComplete(String s, View view, Bitmap bitmap)
    {
        // The loader's URI, view and bitmap are ignored. The adapter receives only the position,
        // views, URL list and layout captured when this listener was built.
        adapter.bindImageClick(position, imageView, imageViews, urls, layout);
    }

    public void onLoadingCancelled(String s, View view)
    {
    }
}

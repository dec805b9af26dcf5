/*
 * Image-load listener for one card row. Only onLoadingComplete acts: it attaches the click-to-view
 * handler to that row's image using the adapter's urls as they stand at completion time. The other
 * callbacks leave the row unchanged.
 */
package cn.qualelor.cartoon.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class CardImageLoadListener implements ImageLoadingListener {

    final int position;
    final CardDetailAdapter.CardImageViewHolder holder;
    final CardDetailAdapter adapter;

    CardImageLoadListener(CardDetailAdapter adapter, int position, CardDetailAdapter.CardImageViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
        // The holder captured at bind time is used here, so the handler goes on that row's image
        // view.
        adapter.bindImageClick(position, holder.cardImage, adapter.urls);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}

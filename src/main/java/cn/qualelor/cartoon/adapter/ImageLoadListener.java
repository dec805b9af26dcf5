/*
 * Glide request listener for each picked image in PublishImageAdapter2. Both callbacks return
 * false, so Glide still delivers the error placeholder or the loaded bitmap to the target as
 * usual.
 */
package cn.qualelor.cartoon.adapter;

import android.graphics.Bitmap;

class ImageLoadListener implements com.bumptech.glide.request.RequestListener<String, Bitmap> {
    final PublishImageAdapter2 owner;

    ImageLoadListener(PublishImageAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}

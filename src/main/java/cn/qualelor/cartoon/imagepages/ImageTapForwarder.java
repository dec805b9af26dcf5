/*
 * Relays a tap on a page's PhotoView, with its x and y, to the adapter's listener. Once that
 * listener is null, the tap is dropped.
 */
package cn.qualelor.cartoon.imagepages;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class ImageTapForwarder implements PhotoViewAttacher.OnViewTapListener {

    final ImagePagerAdapter adapter;

    ImageTapForwarder(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        if (adapter.listener != null) {
            adapter.listener.onTap(view, x,
                    y);
        }
    }
}

/*
 * Forwards a long press on a page image to the adapter's listener, if one is set. It returns false
 * so the press is not consumed.
 */
package cn.qualelor.cartoon.imagepages;

import android.view.View;

class ImageLongClickForwarder implements View.OnLongClickListener {

    final ImagePagerAdapter adapter;

    ImageLongClickForwarder(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onLongPress(v);
        }
        return false;
    }
}

/*
 * Click handler for the image picker's add tile: when the adapter has a listener set, it passes
 * the adapter's current media list to onItemsChanged.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class AddImageClickListener2 implements View.OnClickListener {
    final ImageSelectAdapter adapter;

    AddImageClickListener2(ImageSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemsChanged(adapter.mediaList);
        }
    }
}

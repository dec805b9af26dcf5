/*
 * Handles taps on a cell of ImageSelectAdapter and sends them to the adapter's listener. The add
 * cell reports the whole media list through onItemsChanged. A media cell reports its captured
 * position, the list and its image view through onItemShown.
 */
package cn.qualelor.cartoon.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;


class MediaClickListener implements View.OnClickListener {

    final ImageSelectAdapter adapter;
    final int type;
    final int position;
    final RecyclerView.ViewHolder holder;

    MediaClickListener(ImageSelectAdapter adapter, int type, int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.type = type;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Type 1 is the "add" cell; any other type is an existing media item.
        if (type == 1) {
            // If no listener is set, the tap does nothing.
            if (adapter.listener != null) {
                adapter.listener.onItemsChanged(adapter.mediaList);
            }
        } else {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < adapter.mediaList.size(); i++) {
                list.add("file://" + adapter.mediaList.get(i).getPath());
            }
            if (adapter.listener != null) {
                // The holder is cast to ImageViewHolder here, so media cells must be bound with
                // that holder type.
                adapter.listener.onItemShown(position, adapter.mediaList, ((ImageSelectAdapter.ImageViewHolder) holder).image);
            }
        }
    }
}

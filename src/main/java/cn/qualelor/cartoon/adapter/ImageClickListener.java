/*
 * Forwards a tap on a publish image to the adapter's listener through onItemShown, with the
 * position, the whole media list and the row's ImageView; the holder must be an ImageViewHolder
 * for the cast to work.
 */
package cn.qualelor.cartoon.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ImageClickListener implements View.OnClickListener {

        final PublishImageAdapter adapter;
        int position;
        RecyclerView.ViewHolder holder;
        ImageClickListener(PublishImageAdapter adapter, int position, RecyclerView.ViewHolder holder) {
            this.adapter = adapter;
            this.position = position;
            this.holder = holder;
        }
        
        @Override
        public void onClick(View v) {
            if(adapter.listener!=null) {
                adapter.listener.onItemShown(position, adapter.mediaList, ((PublishImageAdapter.ImageViewHolder)holder).image);
            }
        }
    }

/*
 * Starts a drag of a grid cell on long press, with a 70 ms vibration, except for the cell one
 * position past the last selected media item.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.support.v7.widget.RecyclerView;

import cn.qualelor.cartoon.helper.VibrationUtil;
import cn.qualelor.cartoon.ui.helper.GestureItemTouchListener;

class MediaDragCallback extends GestureItemTouchListener {
	final MediaGridBase host;

	MediaDragCallback(MediaGridBase host, RecyclerView recyclerView) {
		super(recyclerView);
		this.host = host;
	}

	@Override
	public void onItemLongPress(RecyclerView.ViewHolder vh) {
		if(vh.getLayoutPosition() != host.selectedMedia.size()){
			this.host.touchHelper.startDrag(vh);
			VibrationUtil.vibrate(this.host.context, 70L);
		}
	}
}

/*
 * Passes the image grid adapter's events back to MediaGridBase. Content changes go to
 * onMediaChanged, removals update selectedMedia and the adapter, and tapping a shown item opens a
 * Transferee full-screen preview of all selected files.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.widget.ImageView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.BaseImageAdapter;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.bean.LocalMedia;

class MediaAdapterListener implements BaseImageAdapter.OnImageActionListener {
	final MediaGridBase host;

	MediaAdapterListener(MediaGridBase host) {
		this.host = host;
	}

    @Override
    public void onItemsChanged(List<LocalMedia> medias) {
        host.onMediaChanged(medias);
    }

    @Override
    public void onItemRemoved(int pos) {
		// The item is removed from the shared list first, so the size checks below use the new
		// count.
		host.selectedMedia.remove(pos);
		host.onItemRemoved(pos);
		host.adapter.notifyItemRemoved(pos);
		// Example: with five items, removing index 1 leaves size 4, so items 1 to 3 are rebound;
		// removing index 4 leaves size 4, equal to pos, and skips the rebind.
		if (pos != host.selectedMedia.size()) {
			host.adapter.notifyItemRangeChanged(pos, host.selectedMedia.size() - pos);
		}
	}

    @Override
    public void onItemShown(int pos, List<LocalMedia> selectedMedia, ImageView imageView) {
		ArrayList<String> temp = new ArrayList<>();

		for (int i = 0; i < host.selectedMedia.size(); i++) {
			String path = selectedMedia.get(i).getPath();
			temp.add("file://" + path);
		}



		// The preview is created lazily when the host has none.
		if (host.transferee == null) {
			host.transferee = com.transferee.b.Transferee.create(host.context);
		}
		com.transferee.b.TransferConfig transConfig = com.transferee.b.TransferConfig.builder()
				.setPosition(pos)
				.setOriginalUrls(temp)
				.setMissPlaceHolder(R.drawable.icon_circle_default_cover01)
				.setErrorPlaceHolder(R.drawable.icon_circle_default_cover01)
				.setImageViews(host.createImageViewList(imageView))
				.setJustLoadHitImage(false)
				.setNowThumbnailIndex(pos)
				.setEnableDismiss(true)
				.setImageLoader(com.transferee.loader.DefaultImageLoader.create(host.context))
				.build();

		host.transferee
				.apply(transConfig)
				.show();
	}
}

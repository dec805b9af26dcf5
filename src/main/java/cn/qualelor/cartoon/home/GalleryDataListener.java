/*
 * Receives the book list for an image banner, fills the holder's scrolling gallery and starts it,
 * then tells the holder's listener whether data arrived.
 */
package cn.qualelor.cartoon.home;

import cn.qualelor.cartoon.adapter.PhotoGalleryAdapter;
import cn.qualelor.cartoon.model.AdItem;
import cn.qualelor.cartoon.request.BookListByTypeRequest;

import java.util.ArrayList;
import java.util.List;

class GalleryDataListener implements BookListByTypeRequest.BookListCallback {
    final ImageBannerHolder holder;

    GalleryDataListener(ImageBannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(List<AdItem> result, int taskId) {
        // The adapter and gallery take a List<Object>, so the AdItem list is copied into one.
        List<Object> data = new ArrayList<Object>();
        data.addAll(result);
        PhotoGalleryAdapter adapter = new PhotoGalleryAdapter(data, holder.context, taskId);
        holder.scrollImage.setImageDataList(data, holder.context, adapter);

        // Skipped when the gallery already runs, so a reload does not start it a second time.
        if (!holder.scrollImage.IsGalleryStart()) {
            holder.scrollImage.start(5000);
        }

        if (holder.listener != null) {
            holder.listener.onLoaded(result, taskId);
        }
    }

    @Override
    public void onFailure() {
        if (holder.listener != null) {
            holder.listener.onEmpty();
        }
    }

}

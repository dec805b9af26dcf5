/*
 * Fills an image carousel with ad items, either by starting a network request whose results go to
 * a listener holding this object, or by replaying a cached JSON response. The constructor hooks
 * the click listener to the carousel, so clicks work whichever load path runs.
 */
package cn.qualelor.cartoon.home;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.adapter.PhotoGalleryAdapter;
import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.AdItem;
import cn.qualelor.cartoon.request.BookListByTypeRequest;
import cn.qualelor.cartoon.widget.ScrollImage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageBannerHolder {
    public interface BannerListener {
        void onLoaded(List<AdItem> items, int type);

        void onEmpty();
    }

    Context context;
    ScrollImage scrollImage;
    BannerListener listener;

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    public ImageBannerHolder(Context ct, ScrollImage scroll) {
        context = ct;
        scrollImage = scroll;
        scrollImage.setOnScrollImageClickListener(new BannerClickListener(this));

    }

    public void loadFromServer() {
        new BookListByTypeRequest(
                context,
                0, BookListByTypeRequest.TYPE_ALL,
                new GalleryDataListener(this)
        ).start2();
    }

    /**
     * Reads cache slot 1, expects an object with a data array of AdItem JSON, and gives the list
     * to the carousel with a PhotoGalleryAdapter before calling start(5000). Returns false for an
     * empty cache string or unparseable JSON. A parsed object without data still returns true,
     * though nothing is shown.
     */
    public boolean loadFromCache() {
        boolean isLoaded = false;
        AppContext ct = AppUtils.getAppContext(context);
        String jsonData = DataCache.getCache(ct.getApiClient(), 1);
        if (jsonData.isEmpty()) return isLoaded;
        try {
            JSONObject data = new JSONObject(jsonData);
            if (data.has("data")) {
                JSONArray array = data.getJSONArray("data");
                // The carousel takes a List of Object, so the items are collected as Object.
                List<Object> list = new ArrayList<Object>();
                int size = array.length();
                for (int i = 0; i < size; i++) {
                    JSONObject json = array.getJSONObject(i);
                    AdItem item = new AdItem();
                    item.fromJson(json);
                    list.add(item);
                }
                scrollImage.setImageDataList(list, context, new PhotoGalleryAdapter(list, context, 0));
                scrollImage.start(5000);
            }
            isLoaded = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isLoaded;

    }
}

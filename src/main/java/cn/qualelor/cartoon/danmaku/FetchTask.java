/*
 * Parses a chapter danmaku response off the main thread and hands the result back through the
 * manager. The response's "data" string is deserialized into the manager's danmuList, and the
 * per-image buckets are rebuilt if they are empty. uploadDanmu then fills and saves the buckets,
 * and a message naming the first image is posted to the handler.
 */
package cn.qualelor.cartoon.danmaku;

import android.os.Message;

import cn.qualelor.cartoon.bean.BookImageInfo;
import cn.qualelor.cartoon.bean.DanmuBean;
import cn.qualelor.cartoon.bean.ImageDanmuBean;
import cn.qualelor.cartoon.bean.ImageDanmuUrl;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class FetchTask implements Runnable {
    final DanmuCallback callback;
    final Object response;

    FetchTask(DanmuCallback callback, Object response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            String danmuString = new JSONObject(response.toString()).getString("data");
            callback.manager.danmuList = callback.manager.gson.fromJson(danmuString,
                    new DanmuListType().getType());
            // The buckets can be empty here if clear() ran after the request was sent; they are
            // rebuilt in image order so uploadDanmu can pair them by index.
            if (callback.manager.imageDanmus.size() == 0) {
                for (int i = 0; i < callback.images.size(); i++) {
                    ImageDanmuBean danmu = new ImageDanmuBean();
                    danmu.setImageid(((BookImageInfo) callback.images.get(i)).getId());
                    danmu.setDanmuBean(new ArrayList<DanmuBean>());
                    callback.manager.imageDanmus.add(danmu);
                }
            }
            callback.manager.uploadDanmu(callback.bookId, callback.cid, callback.images);
            if (callback.handler != null) {
                ImageDanmuUrl imUrl = new ImageDanmuUrl();
                imUrl.setBookid(callback.bookId);
                imUrl.setCid(callback.cid);
                // With no images, the image id stays unset on the message.
                if (callback.images != null && callback.images.size() > 0) {
                    imUrl.setImageid(((BookImageInfo) callback.images.get(0)).getId());
                }
                Message m = Message.obtain();
                m.obj = imUrl;
                callback.handler.sendMessage(m);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

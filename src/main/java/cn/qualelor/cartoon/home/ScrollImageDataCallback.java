/*
 * Handles the carousel topic response for ScrollImageHolder. parseBody caches the raw body and
 * decodes it with Gson into NovelTopicInfo objects. onResult hands a non-empty list to the
 * carousel and always reports the list to the holder's listener.
 */
package cn.qualelor.cartoon.home;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.adapter.NovelTopicAdapter;
import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.NovelTopicInfo;

import com.d.http.client.JsonResponseHandler;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class ScrollImageDataCallback extends JsonResponseHandler {
    final ScrollImageHolder holder;

    ScrollImageDataCallback(ScrollImageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onStart(RequestData rd) {

    }

    @Override
    public void onSuccess(Result result, RequestData rd) {
        if (holder.listener != null) holder.listener.onEmpty();
    }

    @Override
    public void onFailure(Result result, RequestData rd) {

    }

    @Override
    public void onCacheFlag(boolean b, RequestData rd) {

    }

    @Override
    public void onResult(Object o, RequestData requestData) {
        ArrayList topics = (ArrayList) o;
        if (topics != null && topics.size() != 0) {
            List data = new ArrayList();
            data.addAll(topics);
            holder.scrollImage.setImageDataList(data, holder.context, new NovelTopicAdapter(data, holder.context, 0));
            // Starts the carousel only if it is not already running, because loadFromCache may
            // have started it from cached data first.
            if (!holder.scrollImage.IsGalleryStart()) holder.scrollImage.start(5000);
        }
        // Called even when topics is null or empty, passing it through unchanged.
        if (holder.listener != null) holder.listener.onLoaded(topics, 0);
    }

    @Override
    protected Result parseBody(String body, Result result) throws Exception {
        AppContext ct = AppUtils.getAppContext(holder.context);
        // The body is written to slot 22 before decoding, which is the slot
        // ScrollImageHolder.loadFromCache reads; it is stored even if decoding then fails.
        DataCache.saveCache(ct.getApiClient(), 22, body);
        if (!"".equals(body)) {
        }
        Gson gson = new Gson();
        // The TypeToken subclass carries the full generic type, so Gson builds NovelTopicInfo
        // objects inside the list rather than plain maps.
        BaseBean baseData = gson.fromJson(body, new ScrollImageTypeTokenA(this).getType());
        ArrayList<NovelTopicInfo> topics = (ArrayList<NovelTopicInfo>) baseData.getData();
        Result ts = new Result();
        ts.setRequest(result.getRequest());
        ts.setResult(topics);
        ts.setStatus(0);
        return ts;
    }
}

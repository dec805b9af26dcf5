/*
 * Loads topic slides into an image carousel from the ad endpoint or from the last cached response.
 * loadFromServer sends the request, and ScrollImageDataCallback fills the carousel and notifies
 * the listener. loadFromCache replays the body that callback saved. Calling loadFromCache first
 * gives an immediate carousel that the server response later replaces without restarting the
 * rotation.
 */
package cn.qualelor.cartoon.home;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.adapter.NovelTopicAdapter;
import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.AdItem;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.NovelTopicInfo;
import cn.qualelor.cartoon.widget.ScrollImage;

import com.d.http.client.LoadingDialog2;
import com.d.a.a.volley.VolleyDispatcher;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ScrollImageHolder {
    public interface HolderListener {
        void onLoaded(List<AdItem> items, int type);

        void onEmpty();
    }

    Context context;
    ScrollImage scrollImage;
    HolderListener listener;

    public void setListener(HolderListener listener) {
        this.listener = listener;
    }

    public ScrollImageHolder(Context ct, ScrollImage scroll) {
        context = ct;
        scrollImage = scroll;
        scrollImage.setOnScrollImageClickListener(new ScrollImageItemClickListener(this));
    }

    public void loadFromServer(VolleyDispatcher dispatcher) {
        if (dispatcher == null) return;
        AppContext ct = AppUtils.getAppContext(context);
        LoadingDialog2 req = new LoadingDialog2(context, true);
        req.setUrl(ApiUrls.MAIN_ADVERTISE_URL);
        req.putParam("ui", 0);
        req.putParam("ui_id", 0);
        // A user who is not logged in is sent as userid 0.
        req.putParam("userid", ct.isUserLoggedInFlag() ? ct.getUserId() : 0);
        req.putParam("type", 0);

        dispatcher.dispatch(req, new ScrollImageDataCallback(this));
    }

    public boolean loadFromCache() {
        AppContext ct = AppUtils.getAppContext(context);
        // Slot 22 holds the raw body saved by ScrollImageDataCallback.parseBody; an empty string
        // means nothing was cached, and the method returns false.
        String cachedStr = DataCache.getCache(ct.getApiClient(), 22);
        if (cachedStr.isEmpty()) return false;
        Gson gson = new Gson();
        BaseBean baseData = gson.fromJson(cachedStr, new ScrollImageTypeTokenB(this).getType());
        ArrayList<NovelTopicInfo> topics = (ArrayList<NovelTopicInfo>) baseData.getData();
        List data = new ArrayList();
        data.addAll(topics);
        scrollImage.setImageDataList(data, context, new NovelTopicAdapter(data, context, 0));
        // Started unconditionally here; the network callback checks IsGalleryStart, so it will not
        // start the carousel a second time after this.
        scrollImage.start(5000);
        return true;
    }
}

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

import com.d.http.client.k;
import com.d.a.a.volley.b_2;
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

    public void setListener(HolderListener listener1) {
        listener = listener1;
    }

    public ScrollImageHolder(Context ct, ScrollImage scroll) {
        context = ct;
        scrollImage = scroll;
        scrollImage.setOnScrollImageClickListener(new ScrollImageItemClickListener(this));
    }

    public void loadFromServer(b_2 dispatcher) {
        if (dispatcher == null) return;
        AppContext ct = AppUtils.getAppContext(context);
        k req = new k(context, true);
        req.a(ApiUrls.MAIN_ADVERTISE_URL);
        req.a("ui", 0);
        req.a("ui_id", 0);
        req.a("userid", ct.isUserLoggedInFlag() ? ct.getUserId() : 0);
        req.a("type", 0);

        dispatcher.a(req, new ScrollImageDataCallback(this));
    }

    public boolean loadFromCache() {
        AppContext ct = AppUtils.getAppContext(context);
        String cachedStr = DataCache.getCache(ct.getApiClient(), 22);
        if (cachedStr.isEmpty()) return false;
        Gson gson = new Gson();
        BaseBean baseData = gson.fromJson(cachedStr, new ScrollImageTypeTokenB(this).getType());
        ArrayList<NovelTopicInfo> topics = (ArrayList<NovelTopicInfo>) baseData.getData();
        List data = new ArrayList();
        data.addAll(topics);
        scrollImage.setImageDataList(data, context, new NovelTopicAdapter(data, context, 0));
        scrollImage.start(5000);
        return true;
    }
}

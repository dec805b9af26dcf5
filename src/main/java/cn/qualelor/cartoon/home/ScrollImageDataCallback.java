package cn.qualelor.cartoon.home;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.adapter.NovelTopicAdapter;
import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.NovelTopicInfo;

import com.d.http.client.l;
import com.d.a.a.core.d_2;
import com.d.a.a.core.f;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class ScrollImageDataCallback extends l {
    final ScrollImageHolder holder;

    ScrollImageDataCallback(ScrollImageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(d_2 rd) {

    }

    @Override
    public void a(f result, d_2 rd) {
        if (holder.listener != null) holder.listener.onEmpty();
    }

    @Override
    public void b(f result, d_2 rd) {

    }

    @Override
    public void a(boolean b, d_2 rd) {

    }

    @Override
    public void a(Object o, d_2 requestData) {
        ArrayList topics = (ArrayList) o;
        if (topics != null && topics.size() != 0) {
            List data = new ArrayList();
            data.addAll(topics);
            holder.scrollImage.setImageDataList(data, holder.context, new NovelTopicAdapter(data, holder.context, 0));
            if (!holder.scrollImage.IsGalleryStart()) holder.scrollImage.start(5000);
        }
        if (holder.listener != null) holder.listener.onLoaded(topics, 0);
    }

    @Override
    protected f a(String body, f result) throws Exception {
        AppContext ct = AppUtils.getAppContext(holder.context);
        DataCache.saveCache(ct.getApiClient(), 22, body);
        if (!"".equals(body)) {
        }
        Gson gson = new Gson();
        BaseBean baseData = gson.fromJson(body, new ScrollImageTypeTokenA(this).getType());
        ArrayList<NovelTopicInfo> topics = (ArrayList<NovelTopicInfo>) baseData.getData();
        f ts = new f();
        ts.a(result.e());
        ts.a(topics);
        ts.a(0);
        return ts;
    }
}

package cn.qualelor.cartoon.home;

import com.d.http.client.l;
import com.d.a.a.core.d_2;
import com.d.a.a.core.f;

import cn.qualelor.cartoon.model.AdItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AutoTextDataCallback extends l {
    final AutoTextController controller;

    AutoTextDataCallback(AutoTextController controller) {
        this.controller = controller;
    }

    @Override
    public void a(Object data, d_2 request) {
        List<AdItem> list = (List<AdItem>) data;
        controller.index = 0;
        controller.items.clear();
        controller.items.addAll(list);
        if (controller.items.size() > 0) {
            AdItem item = (AdItem) controller.items.get(controller.index);
            controller.textView.setText(item.getTitle());
        }
    }

    @Override
    public void a(d_2 rd) {

    }

    @Override
    public void a(f result, d_2 rd) {
        if (controller.listener != null) controller.listener.onEmpty();
    }

    @Override
    public void b(f result, d_2 rd) {
        if (controller.listener != null) controller.listener.onEmpty();
    }

    @Override
    public void a(boolean b, d_2 rd) {

    }

    @Override
    protected f a(String body, f ts) throws Exception {
        try {
            JSONObject obj = new JSONObject(body);
            if (obj.has("data")) {
                JSONArray list = obj.getJSONArray("data");
                List<AdItem> items = new ArrayList<AdItem>();
                for (int i = 0, size = list.length(); i < size; i++) {
                    JSONObject novel = list.getJSONObject(i);
                    AdItem item = new AdItem();
                    item.fromJson(novel);
                    items.add(item);
                }
                f result = new f();
                result.a(ts.e());
                result.a(items);
                result.a(0);
                return result;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}

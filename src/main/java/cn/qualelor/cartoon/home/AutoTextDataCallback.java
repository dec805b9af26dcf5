/*
 * Turns the ad response into AdItem objects and installs them into the controller's list.
 * parseBody builds the list from the JSON body, and onResult replaces the controller's items and
 * shows the first title. onSuccess and onFailure both only notify the listener's onEmpty.
 */
package cn.qualelor.cartoon.home;

import com.d.http.client.JsonResponseHandler;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

import cn.qualelor.cartoon.model.AdItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AutoTextDataCallback extends JsonResponseHandler {
    final AutoTextController controller;

    AutoTextDataCallback(AutoTextController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(Object data, RequestData request) {
        // Expects data to be a List of AdItem such as parseBody stores. index is reset before the
        // swap, so it never points past the end of the new list.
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
    public void onStart(RequestData rd) {

    }

    @Override
    public void onSuccess(Result result, RequestData rd) {
        if (controller.listener != null) controller.listener.onEmpty();
    }

    @Override
    public void onFailure(Result result, RequestData rd) {
        if (controller.listener != null) controller.listener.onEmpty();
    }

    @Override
    public void onCacheFlag(boolean b, RequestData rd) {

    }

    @Override
    protected Result parseBody(String body, Result ts) throws Exception {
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
                Result result = new Result();
                result.setRequest(ts.getRequest());
                result.setResult(items);
                result.setStatus(0);
                return result;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}

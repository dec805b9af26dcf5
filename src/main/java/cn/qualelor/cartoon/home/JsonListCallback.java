/*
 * Takes a raw response and caches it under a key chosen by the loader's type. It then parses the
 * response as a JSON array of AdItem objects and passes the list, together with the type, to the
 * LoadCallback.
 */
package cn.qualelor.cartoon.home;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.AdItem;

class JsonListCallback implements ApiRequest.OnRawResponseListener {

    final TopicListLoader options;
    final TopicListLoader.LoadCallback listener;

    JsonListCallback(TopicListLoader options, TopicListLoader.LoadCallback listener) {
        this.options = options;
        this.listener = listener;
    }

    @Override
    public void onRawResponse(String rawResponse) {

        // Only types 0 and 3 are cached, under keys 1 and 13. Because the response is stored
        // before parsing, an unparsable body is still cached.
        if(options.type== 0){
            options.saveToCache(1, rawResponse);
        }else if(options.type== 3){
            options.saveToCache(13, rawResponse);
        }
        try {
            JSONArray jsonArray = new JSONArray(rawResponse);
            List<AdItem> datas = new ArrayList<AdItem>();
            for (int i = 0; i < jsonArray.length(); i++) {
                AdItem ad = new AdItem();
                ad.fromJson((JSONObject) jsonArray.get(i));
                datas.add(ad);
            }
            if (listener != null) {
                listener.onLoaded(datas,options.type);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

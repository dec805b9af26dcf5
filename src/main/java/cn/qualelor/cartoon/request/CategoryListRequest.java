/*
 * Loads a list of id and title pairs for a user over GET and delivers them as NamedItem objects
 * through CategoryListCallback. getRequestUrl builds the query from
 * UrlConfig.searchRecommendAppUrl and the user id. onResult turns each element of the data array
 * into a NamedItem. The parser carried in the Message is then reset.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.NamedItem;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.common.BaseRequestTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:类目列表
 * 
 */
public class CategoryListRequest extends BaseRequestTask {

    private int userId23;

    private CategoryListCallback callback19;

    private int pageIndex;

    public CategoryListRequest(Context context, int userId, int pageIndex,  CategoryListCallback callback) {
        super(context);
        // Kept for the URL and echoed back as the first argument of onLoaded.
        userId23 = userId;
        this.callback19 = callback;
        this.pageIndex = pageIndex;
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);

        ResponseParser wrapper = (ResponseParser) msg.obj;
        try {

            JSONObject json = wrapper.getJson();
            if (json.has("data")) {
                JSONArray jsonarra = json.getJSONArray("data");
                int lenght = jsonarra.length();
                List<NamedItem> infoList = new ArrayList<NamedItem>();
                for (int i = 0; i < lenght; i++) {
                    JSONObject jObj = jsonarra.getJSONObject(i);
                    NamedItem info = new NamedItem();
                    // A missing id becomes 0 and a missing title becomes an empty string, so each
                    // array element yields exactly one item in order.
                    int id = jObj.has("id") ? jObj.getInt("id") : 0;
                    info.setCode(id);
                    String title = jObj.has("title") ? jObj.getString("title") : "";
                    info.setName(title);
                    infoList.add(info);
                }
                if (callback19 != null) {
                    // The user id from the constructor is passed in the callback's categoryId
                    // slot.
                    callback19.onLoaded(userId23, infoList);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached whether parsing succeeded or a JSONException was caught.
        wrapper.reset();

    }

    @Override
    protected String getRequestUrl() throws ApiException {
        // The base URL is joined with & rather than ?, so it must already carry a query string.
        // For user 42 the suffix is &userid=42&ui_id=0&ui=0.
        String url = UrlConfig.searchRecommendAppUrl + "&userid=" + userId23 + "&ui_id=0&ui=0";
        return fetchGet(url);
    }

    @Override
    protected String handleResponse(String response, Message msg) throws ApiException {
        return super.handleResponse(response, msg);
    }

    // 回调接口
    public interface CategoryListCallback {
        /**
         * Called only when data is present; an empty data array yields an empty list.
         */
        public void onLoaded(int categoryId, List<NamedItem> detail);
    }
}

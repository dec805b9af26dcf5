/*
 * Fetches book details from the hot gallery endpoint with type 0 and hands them to
 * BookDetailListener. onResult turns each element of the "data" array into a CartoonBookDetailInfo
 * via parseFromJson and calls onSuccess with the list. A request exception is reported through
 * onFailure.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookDetailListTask extends BaseRequestTask {
    private BookDetailListener listener;

    public BookDetailListTask(Context context, BookDetailListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onException(Message msg) {
        super.onException(msg);
        if (listener != null) {
            listener.onFailure();
        }
    }

    @Override
    protected void onResult(Message msg) {
        ApiResponse.ResponseParser response = (ApiResponse.ResponseParser) msg.obj;
        try {
            JSONObject jsonObject = response.getJson();
            // If "data" is absent, neither onSuccess nor onFailure fires, so a caller waiting on
            // either receives nothing.
            if (jsonObject.has("data")) {
                List<CartoonBookDetailInfo> details = new ArrayList<CartoonBookDetailInfo>();
                JSONArray data = jsonObject.getJSONArray("data");
                int length = data.length();
                // An empty array still produces onSuccess, with an empty list.
                for (int i = 0; i < length; i++) {
                    JSONObject json = data.getJSONObject(i);
                    CartoonBookDetailInfo info = new CartoonBookDetailInfo();
                    info.parseFromJson(json);
                    details.add(info);
                }
                if (listener != null) {
                    listener.onSuccess(details);
                }
            }
        } catch (JSONException e) {
            // A parse error is only logged; the listener is not told, unlike a request exception,
            // which calls onFailure.
            e.printStackTrace();
        }
        // Runs after both parsing paths, so the parser is reset even when parsing throws.
        response.reset();
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        return fetchGet(UrlConfig.hotGalleryUrl + "?type=0");
    }

    @Override
    protected String handleResponse(String urlString, Message msg) throws ApiException {
        return super.handleResponse(urlString, msg);
    }

    /**
     * 获取CartoonBookDetailInfo的回调接口
     */
    public interface BookDetailListener {
        public void onSuccess(List<CartoonBookDetailInfo> list);

        public void onFailure();
    }
}

/*
 * Fetches a user's works starting from a given id and returns at most pageSize of them to
 * UserBookListListener. The constructor turns the isAll flag into 1 or 0 for the "isall" query
 * parameter. onResult parses each element of "data" with CartoonBookDetailInfo.parseJson and
 * reports the list with userId, beginId and end. hideLoading also notifies the listener's
 * onCancel.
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

/**
 * 按用户获取作品列表
 */
public class UserBookListTask extends BaseRequestTask {
    protected int userId;
    protected int beginId;
    private UserBookListListener listener;
    private int isAll;
    /**
     * Upper bound on items delivered; the server may return more than this.
     */
    private int pageSize;

    public UserBookListTask(Context context, int userId, int beginId, int pageSize, boolean isAll, UserBookListListener callback) {
        super(context);
        this.userId = userId;
        this.listener = callback;
        this.beginId = beginId;
        this.pageSize = pageSize;
        // E.g. true becomes isall=1 in the request URL.
        this.isAll = (isAll ? 1 : 0);
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ApiResponse.ResponseParser response = (ApiResponse.ResponseParser) msg.obj;
        try {
            JSONObject jsonObject = response.getJson();
            // A missing or null "end" gives 0 here, not beginId.
            int end = jsonObject.isNull("end") ? 0 : jsonObject.getInt("end");
            if (jsonObject.has("data")) {
                JSONArray array = jsonObject.getJSONArray("data");
                List<CartoonBookDetailInfo> list = new ArrayList<>();
                int length = array.length();
                // Stops at whichever bound is reached first, e.g. 30 items with pageSize 20 yields
                // 20; a pageSize of 0 or less yields an empty list.
                for (int i = 0; i < length && i < pageSize; i++) {
                    JSONObject json = array.getJSONObject(i);
                    CartoonBookDetailInfo cartoonBookDetailInfo = new CartoonBookDetailInfo();
                    CartoonBookDetailInfo.parseJson(cartoonBookDetailInfo, json);
                    list.add(cartoonBookDetailInfo);
                }
                // Only reached when "data" exists; otherwise the listener gets no onSuccess.
                if (listener != null) {
                    listener.onSuccess(userId, beginId, end, list);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The parser is reset after both success and a parse error.
        response.reset();
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        return fetchGet(UrlConfig.mainUpdateUrl + "?userid=" + userId + "&beginId=" + beginId + "&isall=" + isAll);
    }

    @Override
    protected String handleResponse(String urlString, Message msg) throws ApiException {
        return super.handleResponse(urlString, msg);
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
        if (null != listener)
            listener.onCancel();
    }

    /**
     * 作品列表的回调接口
     */
    public interface UserBookListListener {
        public void onSuccess(int userId, int beginId, int end, List<CartoonBookDetailInfo> list);

        public void onCancel();
    }
}

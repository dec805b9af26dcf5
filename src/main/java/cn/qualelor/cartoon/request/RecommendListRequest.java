/*
 * Loads one section of recommended books. It parses data.data into CartoonBookDetailInfo objects
 * and passes them, with the server's "end" value and the requested type, to RecommendListCallback.
 * Type and num are fixed at construction. setShowLoading(false) can close the loading dialog at
 * any point after construction. onFinish is raised from hideLoading.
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
 * The books of one section of the recommend page: type picks the section, num how many books.
 */
public class RecommendListRequest extends BaseRequestTask {

    public interface RecommendListCallback {
        void onFinish();

        /** end is the paging cursor the server returns, type the section asked for. */
        void onListLoaded(List<CartoonBookDetailInfo> books, int end, int type);
    }

    /**
     * Echoed back in onListLoaded so a shared callback knows which section answered.
     */
    private int type;
    private RecommendListCallback listener;

    public RecommendListRequest(Context context, int userId, int type, int num, RecommendListCallback listener) {
        super(context, true);
        setUserId(userId);
        this.type = type;
        this.listener = listener;
        putParam("type", type);
        putParam("num", num);
    }

    /**
     * With false the loading dialog that the constructor showed is closed and no more used.
     */
    public void setShowLoading(boolean showLoading) {
        // Passing true does nothing, since a closed dialog is never recreated here. A second false
        // call finds null and returns.
        if (!showLoading && loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.mainRecommendListUrl);
        return requestByMode();
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser) msg.obj;
        List<CartoonBookDetailInfo> books = new ArrayList<CartoonBookDetailInfo>();
        int end = 0;
        try {
            JSONObject json = parser.getJson();
            if (json.has("data") && !json.isNull("data")) {
                JSONObject data = json.getJSONObject("data");
                // A null or absent end counts as 0.
                end = data.isNull("end") ? 0 : data.getInt("end");
                // A null inner array counts as empty. An element that is not an object throws,
                // which stops parsing with the books read so far.
                JSONArray array = data.isNull("data") ? new JSONArray() : data.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    CartoonBookDetailInfo info = new CartoonBookDetailInfo();
                    info.parseFromJson(array.getJSONObject(i));
                    books.add(info);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Books and end are built before reset(), so the callback does not depend on the parser.
        parser.reset();
        if (listener != null) {
            listener.onListLoaded(books, end, type);
        }
    }
}

/*
 * Requests a page of book details starting at a given id and reports it through BookListListener.
 * getRequestUrl issues a GET with beginId as the query parameter. onResult turns the "data" array
 * into DanmuBookDetailInfo objects and passes them to onSuccess with the page end marker and the
 * refresh flag. onStart and onException also pass beginId and refresh, so the listener can match
 * each callback to the page it asked for.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.DanmuBookDetailInfo;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeginIdBookListTask extends BaseRequestTask {
    /**
     * Id the page starts from; it is also the fallback for end when the response gives none.
     */
    protected int beginId;
    /**
     * Passed back unchanged in every listener call; the task itself never reads it.
     */
    protected boolean refresh;
    protected BookListListener listener;

    public BeginIdBookListTask(Context context, int beginId, boolean refresh, BookListListener listener) {
        super(context);
        this.beginId = beginId;
        this.listener = listener;
        this.refresh = refresh;
    }

    @Override
    protected void onStart(Message msg) {
        if (listener != null) {
            listener.onStart(msg, beginId, refresh);
        }
    }

    @Override
    protected void onException(Message msg) {
        // There is no separate failure callback: a failed request ends in onFinish with the same
        // beginId and refresh.
        super.onException(msg);
        if (listener != null) {
            listener.onFinish(msg, beginId, refresh);
        }
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ApiResponse.ResponseParser response = (ApiResponse.ResponseParser) msg.obj;
        try {
            JSONObject jsonObject = response.getJson();
            // The whole response text goes to cacheResponse before any field is read, so it is
            // handed over even if parsing below throws.
            cacheResponse(6, jsonObject.toString());
            // A missing or null "end" falls back to beginId, e.g. beginId 40 with no end gives end
            // 40.
            int end = jsonObject.isNull("end") ? beginId : jsonObject.getInt("end");
            // Without a "data" key onSuccess is never called, so the listener gets no result
            // callback for that response.
            if (jsonObject.has("data")) {
                JSONArray array = jsonObject.getJSONArray("data");
                int length = array.length();
                List<DanmuBookDetailInfo> list = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    JSONObject json = array.getJSONObject(i);
                    DanmuBookDetailInfo info = new DanmuBookDetailInfo();
                    info.parseFromJson(json);
                    list.add(info);
                }
                if (listener != null) {
                    listener.onSuccess(list, beginId, end, refresh);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
            // One malformed entry aborts the whole page: no partial list reaches the listener, and
            // only a toast is shown.
            AppUtils.showToast(getActivity(), R.string.msg_exception_fail);
        }
        // Reached after both success and a parse error, so the parser is reset either way.
        response.reset();
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        return fetchGet(UrlConfig.simpleInfoUrl + "?beginId=" + beginId);
    }

    @Override
    protected String handleResponse(String urlString, Message msg) throws ApiException {
        return super.handleResponse(urlString, msg);
    }

    /**
     * 获取DanmuBookDetailInfo列表的回调接口
     */
    public interface BookListListener {
        public void onSuccess(List<DanmuBookDetailInfo> list, int beginId, int end, boolean refresh);

        public void onStart(Message msg, int beginId, boolean refresh);

        public void onFinish(Message msg, int beginId, boolean refresh);
    }
}

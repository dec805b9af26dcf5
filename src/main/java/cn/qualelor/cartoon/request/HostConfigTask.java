/*
 * Asks the host server for the current hosts of a given type and applies them to UrlConfig.
 * onResult reads "host" and "upload_host" from the "data" object, updates UrlConfig only with
 * non-empty values, and then reports UrlConfig.currentHost to the listener. The type travels with
 * every listener call, and hideLoading also notifies onCancel.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class HostConfigTask extends BaseRequestTask {
    protected HostConfigListener listener;
    /**
     * Sent as the "type" query parameter and echoed in listener calls.
     */
    protected int type;

    public HostConfigTask(Context context, int type, HostConfigListener listener) {
        super(context);
        this.type = type;
        this.listener = listener;
    }

    @Override
    protected void onStart(Message msg) {
        if (listener != null)
            listener.onStart(type);
    }

    @Override
    protected void onException(Message msg) {
        if (listener != null)
            listener.onStart(type);
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ApiResponse.ResponseParser response = (ApiResponse.ResponseParser) msg.obj;
        try {
            JSONObject jsonObject = response.getJson();
            if (jsonObject.has("data")) {
                JSONObject jsonHost = jsonObject.getJSONObject("data");
                // Starting from "" means a missing key leaves the current host untouched rather
                // than clearing it.
                String bbsHost = "";
                if (jsonHost.has("host")) {
                    bbsHost = jsonHost.getString("host");
                }
                if(null != bbsHost && !bbsHost.isEmpty()){
                    UrlConfig.updateHost(bbsHost);
                }
                // The upload host is checked separately, so either key can update without the
                // other.
                String pictureHost = "";
                if (jsonHost.has("upload_host")) {
                    pictureHost = jsonHost.getString("upload_host");
                }
                if(null != pictureHost && !pictureHost.isEmpty()){
                    UrlConfig.updateAvatarHost(pictureHost);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sits outside the try, so onSuccess fires even after a parse error or a response without
        // "data"; it then reports whatever host UrlConfig already held.
        if (listener != null)
            listener.onSuccess(UrlConfig.currentHost, type);

        response.reset();
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        return fetchGet(UrlConfig.hostServerUrl + "?type=" + type);
    }

    @Override
    protected String handleResponse(String urlString, Message msg) throws ApiException {
        return super.handleResponse(urlString, msg);
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
        // Each hideLoading call from the base class also reaches the listener's onCancel.
        if (null != listener)
            listener.onCancel();
    }

    public interface HostConfigListener {
        public void onSuccess(String host, int hostType);

        public void onStart(int hostType);

        public void onCancel();
    }
}

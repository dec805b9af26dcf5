/*
 * Requests an IP-based location from a fixed JSON endpoint and reports country, province, city and
 * ISP. handleResponse parses the raw text itself and stores the result in msg, marking it with
 * what 1 on success or -1 on bad JSON. onResult reads that mark, and any value other than 1 goes
 * to onException, which calls the listener's onError. onStart and onError are overridden with
 * empty bodies.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;

import org.json.JSONException;
import org.json.JSONObject;

public class IpLocationTask extends BaseRequestTask {
    private IpLocationListener listener;

    public IpLocationTask(Context context, IpLocationListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onStart(Message msg) {

    }

    @Override
    protected void onException(Message msg) {
        if (listener != null) {
            listener.onError();
        }
    }

    @Override
    protected void onError(Message msg) {

    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        try {

            if (msg.what == 1) {
                JSONObject json = (JSONObject) msg.obj;
                String country = json.isNull("country") ? "" : json.getString("country");
                String province = json.isNull("province") ? "" : json.getString("province");
                String city = json.isNull("city") ? "" : json.getString("city");
                String isp = json.isNull("isp") ? "" : json.getString("isp");
                if (listener != null) {
                    listener.onSuccess(country, province, city, isp);
                }
            } else {
                // Sends a non-JSON response down the same path as a request exception, so the
                // listener sees onError.
                onException(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        return fetchGet("http://int.dpool.sina.com.cn/iplookup/iplookup.php?format=json");
    }

    @Override
    protected String handleResponse(String urlString, Message msg) throws ApiException {
        try {
            JSONObject json = new JSONObject(urlString);
            // msg.obj becomes a JSONObject here, not the ResponseParser other tasks read, which is
            // why onResult casts it to JSONObject.
            msg.obj = json;
            msg.what = 1;
        } catch (JSONException e) {
            msg.obj = null;
            msg.what = -1;
        }
        // Returns the raw text unchanged; only msg carries the parsed result.
        return urlString;
    }

    public interface IpLocationListener {
        public void onSuccess(String country, String province, String city, String isp);

        public void onError();
    }
}

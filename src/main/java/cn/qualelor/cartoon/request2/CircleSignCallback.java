/*
 * Parses the sign response with CircleSignBean.parse and passes both the raw text and the map to
 * the view's onExtra. A null map and any request error both go unreported.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.bean.CircleSignBean;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

class CircleSignCallback extends StringCallback {
    final CircleDetailPresenter owner;

    CircleSignCallback(CircleDetailPresenter owner) {
        super();
        this.owner = owner;
    }

    public void onError(Call call, Exception e, int id) {
    }

    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    public void handleResponse(String response, int id) {
        Map<String, Object> mMap = CircleSignBean.parse(response);
        if (mMap != null) {
            owner.view.onExtra(response, mMap);
        }
    }
}

/*
 * Passes the join response text, unparsed, to the view's onCode together with the list position
 * the join was started from. Request errors are ignored, so the view hears nothing on failure.
 */
package cn.qualelor.cartoon.request2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class CircleJoinCallback extends StringCallback {
    final int position;
    final CircleDetailPresenter owner;

    CircleJoinCallback(CircleDetailPresenter owner, int position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    public void onError(Call call, Exception e, int id) {
    }

    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    public void handleResponse(String response, int id) {
        owner.view.onCode(response, position);
    }

}

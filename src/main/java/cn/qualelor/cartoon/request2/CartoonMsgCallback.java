/*
 * Receives the cartoon-tab unread-count response and hands it to SquareMsgManager.applyMsgCounts,
 * tagged with the manager's cartoonTab value; failed requests are ignored, so the listener hears
 * nothing.
 */
package cn.qualelor.cartoon.request2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class CartoonMsgCallback extends StringCallback {
    final SquareMsgManager manager;

    CartoonMsgCallback(SquareMsgManager manager) {
        this.manager = manager;
    }

    @Override public void onError(Call call, Exception e, int id) {}
    @Override public void onResponse(String response, int id) { handleResponse(response, id); }

    public void handleResponse(String response, int id) {
        manager.applyMsgCounts(response, manager.cartoonTab);
    }
}

/*
 * Receives the works-tab unread-count response and hands it to SquareMsgManager.applyMsgCounts,
 * tagged with worksTab; failed requests are ignored and the listener is not told.
 */
package cn.qualelor.cartoon.request2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class WorksMsgCallback extends StringCallback {
    final SquareMsgManager manager;

    WorksMsgCallback(SquareMsgManager manager) {
        this.manager = manager;
    }

    @Override public void onError(Call call, Exception e, int id) { }
    @Override public void onResponse(String response, int id) {  handleResponse(response, id); }
    public void handleResponse(String response, int id) {
        manager.applyMsgCounts(response, manager.worksTab);
    }
}

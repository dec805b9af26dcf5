/*
 * Passes the new-notice response to SquareMsgManager.applyNewMsgCount; unlike the works and
 * cartoon callbacks, a network error also reaches the listener, as onEnabled(false).
 */
package cn.qualelor.cartoon.request2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class StoryMsgCallback extends StringCallback {
    final SquareMsgManager manager;

    StoryMsgCallback(SquareMsgManager manager) {
        this.manager = manager;
    }

    @Override public void onError(Call call, Exception e, int id) { manager.listener.onEnabled(false); }
    @Override public void onResponse(String response, int id) { handleResponse(response, id); }

    public void handleResponse(String response, int id) {
        manager.applyNewMsgCount(response);
    }
}

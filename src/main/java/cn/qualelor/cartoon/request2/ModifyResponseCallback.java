/*
 * Logs the response of a BannedListPresenter request and forwards it to handleBannedListResponse.
 * On failure it runs the network check and sends an empty text to the presenter's listener.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.NetworkUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ModifyResponseCallback extends StringCallback {
    final BannedListPresenter owner;

    ModifyResponseCallback(BannedListPresenter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response, int id) {
        String responseText = (String) response;
        handleResponse(responseText, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        NetworkUtils.checkNetwork(owner.context);
        owner.listener.onText("");
    }

    public void handleResponse(String responseText, int id){
        // The log tag is TopicReplyLoader's simple name.
        Logger.logErrorWithTag(TopicReplyLoader.class.getSimpleName(), responseText);
        owner.handleBannedListResponse(responseText);
    }
}

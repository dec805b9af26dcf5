/*
 * Relays each page of the like list to ThumbUpListLoader.handleResponse. On a network error it
 * runs the network check and sends a fixed failure text to the listener through onText.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.NetworkUtils;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ThumbUpListCallback extends StringCallback {

    ThumbUpListLoader owner;

    ThumbUpListCallback(ThumbUpListLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        NetworkUtils.checkNetwork(owner.context);
        owner.listener.onText("获取数据失败");
    }

    @Override
    public void onResponse(Object o, int id) {
        handleResponse((String) o, id);
    }

    public void handleResponse(String body, int id) {
        // The body is logged under TopicReplyLoader's tag before the loader parses it.
        Logger.logErrorWithTag(TopicReplyLoader.class.getSimpleName(), body);
        owner.handleResponse(body);
    }

}

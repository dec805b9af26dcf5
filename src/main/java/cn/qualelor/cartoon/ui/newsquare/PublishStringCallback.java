/*
 * Reads the raw publish response as JSON. Only when code is 0 and data is non-empty does it
 * increase the app context's orientation flag by one and post a TextCount event over EventBus with
 * the response and the activity's taskType. Errors are only logged.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.text.TextUtils;

import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.stats.TextCount;

import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

/** 发布结果回调 */
class PublishStringCallback extends StringCallback {

    final PublishCardActivity activity;

    PublishStringCallback(PublishCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handlePublishResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Logger.logErrorWithTag("", e.toString());
    }

    public void handlePublishResponse(String response, int id) {
        JsonUtils json = new JsonUtils();
        if (json.getIntValue(response, "code") == 0 &&
                !TextUtils.isEmpty(json.getStringValue(response, "data"))) {
            activity.appContext.setOrientationFlag(activity.appContext.getOrientationFlag() + 1);
            // Subscribers receive the full response string, not just its data field.
            EventBus.getDefault().post(new TextCount(response, activity.taskType));
        }
    }
}

package cn.qualelor.cartoon.ui.mine;

import android.text.TextUtils;

import cn.qualelor.cartoon.common.JsonUtils;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class MessageStatusCallback extends StringCallback {
    final FragmentMineNew fragment;

    MessageStatusCallback(FragmentMineNew fragmentMineNew) {
        fragment = fragmentMineNew;
    }

    @Override
    public void onResponse(Object response, int id) {
        saveMessageStatus((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    /**
     * On code 0 with non-empty data, caches the raw data per user under "getMessageStates"+userId
     * and then renders it. Other responses leave both the cache and the counts untouched.
     */
    public void saveMessageStatus(String result, int i) {
        JsonUtils jsonUtils = new JsonUtils();
        int code = jsonUtils.getIntValue(result, "code");
        if (code == 0) {
            String data = jsonUtils.getStringValue(result, "data");
            if (!TextUtils.isEmpty(data)) {
                fragment.cacheManager.put("getMessageStates"
                        + fragment.appContext.getUserId(), data);
                fragment.showMessageCounts(data);
            }
        }
    }
}

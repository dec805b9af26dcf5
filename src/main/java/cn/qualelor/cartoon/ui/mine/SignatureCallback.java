/*
 * Reads the user's personal signature from a response, caches the content under "setgexing" plus
 * the user id, and shows it formatted in signText. A non-zero code, empty data or empty content
 * changes nothing, and request errors are ignored.
 */
package cn.qualelor.cartoon.ui.mine;

import android.text.TextUtils;

import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.StringUtils;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class SignatureCallback extends StringCallback {
    final FragmentMineNew fragment;

    SignatureCallback(FragmentMineNew fragmentMineNew) {
        fragment = fragmentMineNew;
    }

    @Override
    public void onResponse(Object response, int id) {
        showSignature((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void showSignature(String result, int i) {
        JsonUtils jsonUtils = new JsonUtils();
        int code = jsonUtils.getIntValue(result, "code");
        if (code == 0) {
            String data = jsonUtils.getStringValue(result, "data");
            if (!TextUtils.isEmpty(data)) {
                String content = jsonUtils.getStringValue(data, "content");
                if (!TextUtils.isEmpty(content)) {
                    fragment.cacheManager.put("setgexing"
                            + fragment.appContext.getUserId(), content);
                    // Appending the empty string turns the formatted value into a String for
                    // setText.
                    fragment.signText.setText(StringUtils.formatText(content)
                            + "");
                }
            }
        }
    }
}

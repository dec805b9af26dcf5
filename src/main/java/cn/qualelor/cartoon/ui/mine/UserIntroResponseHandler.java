/*
 * Shows the user's intro text from a reply in signText. Network errors are ignored.
 */
package cn.qualelor.cartoon.ui.mine;

import android.text.TextUtils;

import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.StringUtils;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class UserIntroResponseHandler extends StringCallback {
    final PersonalNewHomeActivity activity;

    UserIntroResponseHandler(PersonalNewHomeActivity personalNewHomeActivity) {
        this.activity = personalNewHomeActivity;
    }

    @Override
    public void onResponse(Object response, int id) {
        parseUserIntro((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void parseUserIntro(String json, int backId) {
        JsonUtils jsonUtils = new JsonUtils();
        // The text is replaced only when code is 0 and both data and its content are non-empty; in
        // every other case signText keeps what it already showed. The content is passed through
        // StringUtils.formatText before it is shown.
        if (jsonUtils.getIntValue(json, "code") == 0) {
            String data = jsonUtils.getStringValue(json, "data");
            if (!TextUtils.isEmpty(data)) {
                String content = jsonUtils.getStringValue(data, "content");
                if (!TextUtils.isEmpty(content)) {
                    this.activity.signText.setText("" + StringUtils.formatText(content));
                }
            }
        }
    }
}

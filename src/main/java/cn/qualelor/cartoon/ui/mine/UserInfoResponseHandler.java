/*
 * Reads the fan count from a user-info reply and shows it in fansText. Network errors are ignored.
 */
package cn.qualelor.cartoon.ui.mine;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;

class UserInfoResponseHandler extends StringCallback {
    final PersonalNewHomeActivity activity;

    UserInfoResponseHandler(PersonalNewHomeActivity personalNewHomeActivity) {
        this.activity = personalNewHomeActivity;
    }

    @Override
    public void onResponse(Object response, int id) {
        parseUserInfo((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void parseUserInfo(String str, int backId) {
        try {
            JSONObject data = new JSONObject(str);
            if (data.has("data")) {
                JSONObject dataObject = data.getJSONObject("data");
                if (dataObject.has("concerned_num")) {
                }
                // isNull is also true when the key is absent, so a missing or null concerned_num
                // shows 0. The count is kept in currentTab, which the follow listeners later raise
                // or lower by one.
                this.activity.currentTab = dataObject.isNull("concerned_num") ? 0 : dataObject.getInt("concerned_num");
                this.activity.fansText.setText("粉丝   " + this.activity.currentTab);
            }
        } catch (JSONException e) {
            // Malformed JSON only prints the stack trace and leaves the previous count on screen.
            e.printStackTrace();
        }
    }
}

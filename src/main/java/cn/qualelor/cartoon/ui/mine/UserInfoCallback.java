/*
 * Merges a profile response into the stored UserInfo2. A nickname updates the username and the
 * title text, and a head updates the avatar, fragment.avatarUrl and the shown avatar. The result
 * is then saved through saveLoginInfo. The fields sit two levels deep, in data and then its inner
 * data object.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.UserInfo2;

import okhttp3.Call;

import org.json.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;

class UserInfoCallback extends StringCallback {
    final FragmentMineNew fragment;

    UserInfoCallback(FragmentMineNew fragmentMineNew) {
        fragment = fragmentMineNew;
    }

    @Override
    public void onResponse(Object response, int id) {
        updateUserInfo((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void updateUserInfo(String result, int i) {
        try {
            JSONObject json = new JSONObject(result);
            // The outer data is read as a string and parsed again, so a body like
            // {"data":{"data":{"nickname":...}}} reaches the inner fields.
            String data = json.getString("data");

            JSONObject object = new JSONObject(data);
            UserInfo2 userInfo = fragment.appContext.getUserInfo();
            JSONObject jsonObject = object.getJSONObject("data");
            if (jsonObject.has("nickname")) {
                userInfo
                        .setUsername(jsonObject
                                .getString("nickname"));
                fragment.titleText.setText(StringUtils
                        .formatText(userInfo.getUsername()));
            }
            if (jsonObject.has("head")) {
                userInfo
                        .setAvatar(jsonObject
                                .getString("head"));
                fragment.avatarUrl = jsonObject.getString("head");
                fragment.showAvatar();
            }
            // Saving runs even when neither key is present, and any parse failure skips the save
            // and is only printed.
            fragment.appContext.saveLoginInfo(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Copies profile fields from a reply into the activity, refreshes the user view, and then sets up
 * the certification badge. Any exception is printed and stops parsing, but fields set before the
 * failure stay. For example, a malformed user_auth_info leaves the name, avatar and follow status
 * already applied and refreshUserView already run.
 */
package cn.qualelor.cartoon.ui.mine;

import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.R;

import okhttp3.Call;

import org.json.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;

class UserProfileResponseHandler extends StringCallback {
    final PersonalNewHomeActivity activity;

    UserProfileResponseHandler(PersonalNewHomeActivity personalNewHomeActivity) {
        this.activity = personalNewHomeActivity;
    }

    @Override
    public void onResponse(Object response, int id) {
        parseUserProfile((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void parseUserProfile(String str, int backId) {
        try {
            // The reply's data value is read as a string and then parsed again as its own JSON
            // object.
            String data = new JSONObject(str).getString("data");
            JSONObject data2 = new JSONObject(data);
            // Each key is read only when it is present, so a missing key keeps the activity's
            // previous value.
            if (data2.has("nickname")) {
                this.activity.userName = data2.getString("nickname");
            }
            if (data2.has("head")) {
                this.activity.avatarUrl = data2.getString("head");
            }
            if (data2.has("sex")) {
                this.activity.certificationCode = data2.getString("sex");
            }
            // isNull is also true for an absent key, so the level is read only when user_lv_title
            // is present. A null exp_lv_id gives level 0.
            if (!data2.isNull("user_lv_title")) {
                JSONObject levelObject = data2.getJSONObject("user_lv_title");
                this.activity.levelCode = levelObject.isNull("exp_lv_id") ? 0 : levelObject.getInt("exp_lv_id");
            }
            if (data2.has("is_concern")) {
                this.activity.followStatus = data2.getInt("is_concern");
            }
            // This runs before the certification fields below are read from the reply.
            this.activity.refreshUserView();
            if (data2.has("user_auth_info")) {
                JSONObject authObject = data2.getJSONObject("user_auth_info");
                this.activity.coverUrl = authObject.isNull("user_auth_name") ? "" : authObject.getString("user_auth_name");
                this.activity.mineDesc = authObject.isNull("user_auth_url") ? "" : authObject.getString("user_auth_url");
                // pageIndex also decides which page AuthAgreementClickListener opens. The values 2
                // and 5 set the icon and text color below, and any other value leaves them
                // unchanged.
                this.activity.pageIndex = authObject.isNull("user_auth_id") ? 0 : authObject.getInt("user_auth_id");
                this.activity.userSex = authObject.isNull("user_auth_color") ? 0 : authObject.getInt("user_auth_color");
                // An empty certification name hides the badge. A non-empty name shows the badge
                // with that name as its text.
                if (this.activity.coverUrl == null || "".equals(this.activity.coverUrl)) {
                    this.activity.certificationLayout.setVisibility(View.GONE);
                } else {
                    this.activity.certificationLayout.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(this.activity.coverUrl)) {
                    this.activity.certificationText.setText(this.activity.coverUrl);
                }
                if (this.activity.pageIndex == 2) {
                    this.activity.certificationIcon.setBackgroundResource(R.mipmap.zp_renzhengzuozhe);
                    this.activity.certificationText.setTextColor(this.activity.getResources().getColor(R.color.text_number_press_color));
                } else if (this.activity.pageIndex == 5) {
                    this.activity.certificationIcon.setBackgroundResource(R.mipmap.zp_daiv);
                    this.activity.certificationText.setTextColor(this.activity.getResources().getColor(R.color.fe715f));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

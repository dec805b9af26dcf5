/*
 * Turns a user's label response into the male or female icon on the fragment's sexImage view.
 * onResponse casts the body to a String and hands it to applyGenderLabel. That method logs the
 * body, unwraps code and then data.label_id, maps the id through LevelIconUtils.getTypeCode and
 * shows the matching icon. Request errors are ignored, and any parsing failure is caught and
 * printed, leaving the icon as it was.
 */
package cn.qualelor.cartoon.ui.mine;

import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.helper.LevelIconUtils;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class GenderLabelCallback extends StringCallback {
    final FragmentMineNew fragment;

    GenderLabelCallback(FragmentMineNew fragmentMineNew) {
        fragment = fragmentMineNew;
    }

    @Override
    public void onResponse(Object response, int id) {
        applyGenderLabel((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void applyGenderLabel(String result, int i) {
        Logger.logErrorWithTag(TAAccountSettingNewActivity.class
                .getSimpleName(), result);
        try {
            JsonUtils jsonUtils = new JsonUtils();
            int code = jsonUtils.getIntValue(result, "code");
            // Only code 0 continues; any other code leaves the view untouched.
            if (code == 0) {
                String data = jsonUtils.getStringValue(result, "data");
                if (!TextUtils.isEmpty(data)) {
                    String label_id = jsonUtils.getStringValue(data,
                            "label_id");
                    if (!TextUtils.isEmpty(label_id)) {
                        // A non-numeric label_id makes parseInt throw, and the catch below absorbs
                        // it, so no icon is shown.
                        int gender = LevelIconUtils.getTypeCode(Integer
                                .parseInt(label_id));

                        // sexImage may be null when the view is gone; the icon is then skipped.
                        if (gender != -1 && fragment.sexImage != null) {
                            fragment.sexImage.setVisibility(View.VISIBLE);
                            // Any type code other than 1 or -1, such as 0 or 2, shows the women
                            // icon.
                            if (gender == 1) {
                                fragment.sexImage
                                        .setImageResource(R.mipmap.man_icon);
                            } else {
                                fragment.sexImage
                                        .setImageResource(R.mipmap.women_icon);
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

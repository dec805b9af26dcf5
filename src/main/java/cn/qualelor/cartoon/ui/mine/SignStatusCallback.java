/*
 * Checks whether the user has already signed in and styles the sign-in button to match. Data of 1
 * gives the gray "已签到" style, and any other data gives "签到" with the rect_gray_9 background. A
 * non-zero code changes nothing, and a request error resets only the text, and only when the view
 * exists.
 */
package cn.qualelor.cartoon.ui.mine;

import android.graphics.Color;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.Logger;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class SignStatusCallback extends StringCallback {
    final FragmentMineNew fragment;

    SignStatusCallback(FragmentMineNew fragmentMineNew) {
        fragment = fragmentMineNew;
    }

    @Override
    public void onResponse(Object response, int id) {
        updateSignInButton((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (fragment.signInText != null) {
            fragment.signInText.setText("签到");
        }
    }

    public void updateSignInButton(String result, int i) {
        Logger.logErrorWithTag(FragmentMineNew.class
                .getSimpleName() + "判断签到", result);
        JsonUtils jsonUtils = new JsonUtils();
        int code = jsonUtils.getIntValue(result, "code");
        if (code == 0) {
            int data = jsonUtils.getIntValue(result, "data");
            if (data == 1) {
                // Comparing the trimmed text first skips restyling when the button already shows
                // this state, e.g. after SignInCallback has set it.
                if (!fragment.signInText.getText().toString()
                        .trim().equals("已签到")) {
                    fragment.signInText.setText("已签到");
                    fragment.signInText.setTextColor(Color.parseColor("#b2b2b2"));
                    fragment.signInText
                            .setBackgroundDrawable(fragment.getResources()
                                    .getDrawable(R.drawable.rect_gray_23));
                }

            } else {
                // The same guard applies here, so the style is reset only when the text differs
                // from "签到".
                if (!fragment.signInText.getText().toString()
                        .trim().equals("签到")) {
                    fragment.signInText
                            .setBackgroundDrawable(fragment.getResources()
                                    .getDrawable(R.drawable.rect_gray_9));

                    fragment.signInText.setText("签到");
                    fragment.signInText.setTextColor(Color.parseColor("#333333"));
                }
            }

        }
    }
}

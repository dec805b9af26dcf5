/*
 * Logs the raw reply of a label request, reads data.label_id from it, and maps that id through
 * LevelIconUtils.getTypeCode. The text view shows 男 for code 1 and 女 for any other code except -1.
 * A code of -1, an empty id or a missing sexText leaves the display unchanged. Any exception while
 * parsing is caught and printed.
 */
package cn.qualelor.cartoon.ui.mine;

import android.text.TextUtils;

import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.helper.LevelIconUtils;

import okhttp3.Call;

import org.json.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 性别标签解析回调：按 label_id 更新性别显示。
 */
class GenderLabelCallback2 extends StringCallback {
    final AccountSettingNewActivity activity;

    /**
     * @param activity 所属的 Activity。
     */
    GenderLabelCallback2(AccountSettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleLabelResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    /** 处理标签解析响应：按 label_id 解析并更新性别显示。 */
    public void handleLabelResponse(String s, int i) {
        Logger.logErrorWithTag(
                TAAccountSettingNewActivity.class.getSimpleName(), s);

        try {
            JSONObject js1 = new JSONObject(s);
            // getString returns an object value as its JSON text, so data parses below whether it
            // arrives as a nested object or as an encoded string.
            String s1 = js1.getString("data");
            JSONObject js2 = new JSONObject(s1);
            String s2 = js2.getString("label_id");
            if (!TextUtils.isEmpty(s2)) {
                // A non-numeric label_id throws NumberFormatException, which the catch below
                // absorbs.
                int sex = LevelIconUtils.getTypeCode(Integer.parseInt(s2));
                if (sex != -1) {
                    if (activity.sexText != null) {
                        activity.sexText.setText(sex == 1 ? "男" : "女");
                    }
                }

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

}

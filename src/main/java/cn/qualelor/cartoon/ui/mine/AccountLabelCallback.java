/*
 * Reads a label id from the response's nested "data" object, maps it through
 * LevelIconUtils.getTypeCode and shows the result as a gender label on the activity's sexText. A
 * type code of -1 leaves the text unchanged. Any parse failure is printed and ignored.
 */
package cn.qualelor.cartoon.ui.mine;

import android.text.TextUtils;

import cn.qualelor.cartoon.helper.LevelIconUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

class AccountLabelCallback extends StringCallback {
    final TAAccountSettingNewActivity activity;

    AccountLabelCallback(TAAccountSettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(Object _response, int id) {
        parseLabel((String) _response, id);
    }

    public void parseLabel(final String _re, int id) {

        try {
            JSONObject json = new JSONObject(_re);
            String data = json.getString("data");
            JSONObject jo = new JSONObject(data);
            String num = jo.getString("label_id");
            if (!TextUtils.isEmpty(num)) {
                // Integer.parseInt throws on a non-numeric id, and the catch absorbs it.
                int sex = LevelIconUtils.getTypeCode(Integer
                        .parseInt(num));
                if (sex == -1) {
                    return;
                }
                // Code 1 shows 男 and any other code except -1 shows 女. The null check covers a
                // view that is not yet bound.
                if (activity.sexText != null) {
                    activity.sexText.setText(sex == 1 ? "男" : "女");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

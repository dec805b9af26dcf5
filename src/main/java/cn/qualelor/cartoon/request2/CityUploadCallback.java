/*
 * Handles the server reply to CityUploader's request. On code 0 it shows a success toast. If the
 * data object also has a non-empty area_id_name, it sets a task flag and stores that name as the
 * area through the app context. After any reply it casts the owner's context to Activity and
 * finishes it, while network errors do nothing.
 */
package cn.qualelor.cartoon.request2;

import android.app.Activity;
import android.text.TextUtils;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.model.UserStatus;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class CityUploadCallback extends StringCallback {

    final CityUploader owner;

    CityUploadCallback(CityUploader owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response, int id) {
        parseResponse(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void parseResponse(String response, int id) {
        JsonUtils jsonUtils = new JsonUtils();
        int ret = jsonUtils.getIntValue(response, "code");
        if (ret == 0) {
            if (owner.context != null) {
                AppUtils.showToast(owner.context, "成功");
            }
            String data = jsonUtils.getStringValue(response, "data");
            if (!TextUtils.isEmpty(data)) {
                String cityName = jsonUtils.getStringValue(data, "area_id_name");
                if (!TextUtils.isEmpty(cityName)) {
                    owner.appContext.getTaskManager().setFlag(UserStatus.keyName(1), true);
                    // Only the city name is passed; the other area arguments are zero or empty.
                    owner.appContext.setArea(0, 0, "", cityName);
                }
            }
        }
        ((Activity) owner.context).finish();
    }
}

/*
 * Handles the plaza upload-credential response for ImageUploader. On code 0 the data object is
 * parsed as an OssVoucherInfo, stored whole with setVoucher, and the caller is told with
 * onPrimary(""). Non-zero codes, unparseable data and network errors store nothing and call
 * nothing.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.bean.OssVoucherInfo;
import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.JsonUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class PlazaPrepareCallback extends StringCallback {
    final ImageUploader manager;
    final TextActionListener callback;

    PlazaPrepareCallback(ImageUploader manager, TextActionListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override public void onError          (Call call, Exception e, int id)         {}
    @Override public void onResponse       (String response, int id)               { handleResponse(response, id); }

    public void handleResponse(String response, int id) {
        JsonUtils su = new JsonUtils();
        int code = su.getIntValue(response, "code");
        if (code == 0) {
            String data = su.getStringValue(response, "data");
            OssVoucherInfo p_info = su.parseTyped(data, OssVoucherInfo.class);
            if (p_info != null) {
                // Replaces any previous voucher entirely, unlike GroupInfoCallback, which merges
                // four fields into the existing one.
                manager.setVoucher(p_info);
                if (callback != null) {
                    callback.onPrimary("");
                }
            }
        }
        else {
            String msg = su.getStringValue(response, "msg");
        }
    }
}

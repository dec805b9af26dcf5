/*
 * Handles the group info response for ImageUploader. On code 0 it parses the data object as an
 * OssVoucherInfo, merges its upload location fields into the uploader's stored voucher, and
 * signals the caller with onPrimary(""). Non-zero codes and network errors produce no callback.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.bean.OssVoucherInfo;
import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.JsonUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class GroupInfoCallback extends StringCallback {
    final ImageUploader manager;
    final TextActionListener callback;

    GroupInfoCallback(ImageUploader manager, TextActionListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(String response, int id) {
        handleResponse(response, id);
    }

    public void handleResponse(String response, int id) {
        JsonUtils su = new JsonUtils();
        int code = su.getIntValue(response, "code");
        if (code == 0) {
            String data = su.getStringValue(response, "data");
            OssVoucherInfo p_info = su.parseTyped(data, OssVoucherInfo.class);
            if (p_info != null) {
                // Only the object prefix, bucket, endpoint and picture head are copied, so the
                // credential fields from the earlier prepare step stay on the stored voucher.
                OssVoucherInfo v = manager.getVoucher();
                if (v != null) {
                    v.setObject(p_info.getObject());
                    v.setBucket(p_info.getBucket());
                    v.setEndpoint(p_info.getEndpoint());
                    v.setPlaza_pic_head(p_info.getPlaza_pic_head());
                }
                manager.setVoucher(v);
                // The empty string carries no data; the merged values are available through the
                // uploader's getVoucher.
                if (callback != null) {
                    callback.onPrimary("");
                }
            }
        } else {
            String msg = su.getStringValue(response, "msg");
        }
    }
}

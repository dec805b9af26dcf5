/*
 * An OkHttp StringCallback that parses an OssUploader reply into BaseBean<UpLoadContentInfo> and
 * routes it by its code. Code 0 goes straight to handleUploadResponse. Codes 75 and 83 first toast
 * the server message and then take the same path. Any other code toasts and calls
 * sendSuccessMessage, but only when uploadCallback is set. A network error calls
 * uploadCallback.onFailed if a callback is set.
 */
package cn.qualelor.cartoon.ui.helper;

import cn.qualelor.cartoon.bean.UpLoadContentInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.stats.TextCountPair;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class JsonResponseCallback extends StringCallback {
    final OssUploader owner;

    JsonResponseCallback(OssUploader ossUploader) {
        this.owner = ossUploader;
    }

    public void onResponse(Object response, int id) {
        onJsonResponse((String)response, id);
    }

    public void onJsonResponse(String response, int id) {
        // When there are no pending pictures, the raw response is kept as scoreEvent, a
        // TextCountPair built with the count 3.
        if (this.owner.pendingPaths == null || this.owner.pendingPaths.size() == 0) {
            this.owner.scoreEvent =
                    new TextCountPair(response,
                            3);
        }
        // ResponseType supplies the full generic type, so Gson fills data as UpLoadContentInfo
        // rather than a generic map.
        BaseBean<UpLoadContentInfo> baseBean = (BaseBean)new Gson().fromJson(response,
                new ResponseType(this).getType());

        int code = baseBean.getCode();
        if (code == 0) {
            this.owner.handleUploadResponse(baseBean, code);
        } else if (code == 75
                || code == 83) {
            AppUtils.showToast(this.owner.context, baseBean.getMsg());
            this.owner.handleUploadResponse(baseBean, code);
        } else {
            if (this.owner.uploadCallback != null) {
                AppUtils.showToast(this.owner.context, baseBean.getMsg());
                this.owner.sendSuccessMessage();
            }
        }
    }

    /**
     * The third argument is the request id that the callback passes in, named code here; it is not
     * read.
     */
    public void onError(Call call, Exception e, int code) {
        if (this.owner.uploadCallback != null) {
            this.owner.uploadCallback.onFailed();
        }
    }
}

/*
 * Handles the quit-circle response: when ResponseParser.checkCode returns 0, the view's onLoading
 * is called. On a request error, a failure toast shows only if NetworkUtils.checkNetwork returns
 * true. The context is kept for both the toast and checkCode.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.helper.ResponseParser;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class CircleQuitCallback extends StringCallback {
    final Context context;
    final CircleDetailPresenter owner;

    CircleQuitCallback(CircleDetailPresenter owner, Context context) {
        super();
        this.owner = owner;
        this.context = context;
    }

    public void onError(Call call, Exception e, int id) {
        if (NetworkUtils.checkNetwork(context)) {
            AppUtils.showToast(context,"获取数据失败");
        }
    }

    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    public void handleResponse(String response, int id) {
        // Any other result leaves the view uninformed.
        if (ResponseParser.checkCode(response, context) == 0) {
            owner.view.onLoading();
        }
    }

}

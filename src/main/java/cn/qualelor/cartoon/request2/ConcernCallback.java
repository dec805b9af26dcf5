/*
 * Carries the follow-count response to TieziListPresenter.handleConcern, clearing the shared
 * AppConstants.flagFalse first on every response. On error the view gets a failure message and the
 * flag is left as it was.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.helper.AppConstants;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ConcernCallback extends StringCallback {
    final TieziListPresenter owner;

    ConcernCallback(TieziListPresenter owner) {
        super();
        this.owner = owner;
    }

    public void onError(Call call, Exception e, int id) {
        owner.view.onMessage("获取数据失败");
    }

    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    public void handleResponse(String response, int id) {
        AppConstants.flagFalse = false;
        owner.handleConcern(response);
    }

}

/*
 * Logs the reply to the join-application list request under the presenter's name and forwards it
 * to ApplyListPresenter.handleApplyList; on a network error it sends a fixed failure text to the
 * presenter's listener instead.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.common.Logger;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ApplyListCallback extends StringCallback {
    final ApplyListPresenter owner;

    ApplyListCallback(ApplyListPresenter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleApplyListResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        owner.listener.onText("获取数据失败");
    }

    public void handleApplyListResponse(String response, int id) {
        Logger.logErrorWithTag(ApplyListPresenter.class.getSimpleName(), response);
        owner.handleApplyList(response);
    }
}

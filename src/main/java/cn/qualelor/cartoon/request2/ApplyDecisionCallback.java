/*
 * Receives the server reply to an accept or reject submission from ApplyDecisionPresenter and,
 * when the reply's code field is 0, tells the presenter's view to update the list row recorded at
 * construction.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.Logger;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ApplyDecisionCallback extends StringCallback {
    final ApplyDecisionPresenter owner;
    final int postion;

    ApplyDecisionCallback(ApplyDecisionPresenter owner, int postion) {
        super();
        this.owner = owner;
        this.postion = postion;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleDecisionResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void handleDecisionResponse(String response, int id) {
        Logger.logErrorWithTag(ApplyDecisionPresenter.class.getSimpleName(), response);
        int code = JsonUtils.getJsonInt(response, "code");
        // Only code 0 counts as success; any other code leaves the view untouched and shows
        // nothing.
        if (code == 0) {
            owner.view.onSelected(postion);
        }
    }
}

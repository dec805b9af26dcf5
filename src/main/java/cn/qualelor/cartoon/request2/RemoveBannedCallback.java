/*
 * Logs the mute removal reply under ZpApplyListActivity's name and passes it to
 * BannedUserRemover.handleRemoveResponse; on a network error it shows the request_failed string as
 * a toast in the remover's context.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.ui.newsquare.ZpApplyListActivity;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class RemoveBannedCallback extends StringCallback {
    final BannedUserRemover owner;

    RemoveBannedCallback(BannedUserRemover owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleRemoveResult((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        AppUtils.showToast(owner.context, R.string.request_failed);
    }

    public void handleRemoveResult(String response, int id) {
        Logger.logErrorWithTag(ZpApplyListActivity.class.getSimpleName(), response);
        // Both the success and the server error handling take place in the remover.
        owner.handleRemoveResponse(response);
    }
}

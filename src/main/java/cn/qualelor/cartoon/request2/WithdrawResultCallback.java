/*
 * Handles the reply to a member removal by logging the body and, when its JSON code is 0, passing
 * the stored position to the manager's view through onSelected. Any other code and any transport
 * error leave the view untouched.
 */
package cn.qualelor.cartoon.request2;

import okhttp3.Call;

import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

class WithdrawResultCallback extends StringCallback {
    final CircleMemberManager manager;
    final int position;

    WithdrawResultCallback(CircleMemberManager manager, int position) {
        this.manager = manager;
        this.position = position;
    }

    @Override
    public void onResponse(Object o, int i) {
        this.handleResult((String) o, i);
    }

    @Override
    public void onError(Call call, Exception e, int i) {

    }

    public void handleResult(String result, int code) {
        Logger.logErrorWithTag(CircleMemberManager.class.getSimpleName(), result);
        int j = JsonUtils.getJsonInt(result, "code");
        if (j == 0) {
            this.manager.view.onSelected(this.position);
        }
    }
}

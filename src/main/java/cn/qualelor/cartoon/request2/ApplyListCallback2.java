/*
 * Logs the body of the apply-list request under the apply-list activity's simple class name as
 * tag, and drops transport errors without any callback.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.ui.newsquare.ZpApplyListActivity;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ApplyListCallback2 extends StringCallback {
    final ApplyListLoader loader;

    ApplyListCallback2(ApplyListLoader callback) {
        this.loader = callback;
    }

    @Override
    public void onResponse(Object o, int i) {
        this.logResponse((String) o, i);
    }

    @Override
    public void onError(Call call, Exception e, int i) {

    }

    /**
     * Only logs the body. Nothing is parsed and the loader is never called back.
     */
    public void logResponse(String result, int i) {
        Logger.logErrorWithTag(ZpApplyListActivity.class.getSimpleName(), result);
    }
}

/*
 * String callback for a check request. When the response parses to a BaseBean with code 0 and
 * non-null data, the activity records reading history. A null response, a failed parse, any other
 * code or a request error does nothing.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.helper.JsonParser2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class CheckResultHandler extends StringCallback {
    final TiaomanReadActivity activity;

    CheckResultHandler(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        // ignored 
    }

    @Override
    public void onResponse(Object response, int i) {
        handleCheck((String) response, i);
    }

    public void handleCheck(String response, int id) {
        if (response == null) return;
        // No data class is given, so only the code and whether data is present are inspected.
        BaseBean base = JsonParser2.parseBaseBeanQuietly(response, null);
        if (base != null && base.getCode() == 0 && base.getData() != null) {
            activity.recordReadingHistory();
        }
    }
}

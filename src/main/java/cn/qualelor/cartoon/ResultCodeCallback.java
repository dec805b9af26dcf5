/*
 * Saves the bind state in AppContext only when the reply parses to a BaseBean with code 0. A null
 * bean, any other code, or a network error changes nothing.
 */
package cn.qualelor.cartoon;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.helper.JsonParser2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ResultCodeCallback extends StringCallback {

    final AppContext appContext;

    ResultCodeCallback(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void onResponse(String response, int id) {
        handleResult(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    public void handleResult(String result, int id) {
        BaseBean baseBean = JsonParser2.parseBaseBeanQuietly(result, BaseBean.class);
        if (baseBean != null && baseBean.getCode() == 0) {
            appContext.saveBindState();
        }
    }
}

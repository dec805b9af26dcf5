/*
 * Success listener for a failed-payment acknowledgement: once the request succeeds, it deletes the
 * stored record for the bean's order through the application's API client, reached from the
 * context's application context.
 */
package cn.qualelor.cartoon.ui.login;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.FailPayBean;
import cn.qualelor.cartoon.http.ApiRequest;

 class FailPayAckCallback implements ApiRequest.OnSuccessListener {
    final LoginHelper helper;
    final Context context;
    final FailPayBean bean;

     FailPayAckCallback(LoginHelper helper, Context context, FailPayBean bean) {
        this.helper = helper;
        this.context = context;
        this.bean = bean;
    }

    @Override
    public void onSuccess(Object result) {
        ((AppContext) context.getApplicationContext()).getApiClient().deleteFailPay(bean.getOrder());
    }
}

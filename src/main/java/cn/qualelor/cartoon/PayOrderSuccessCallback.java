/*
 * Success listener that deletes the stored failed-pay record for its bean's order, taking the API
 * client from the application context of the Context passed in rather than from the StartApp.
 */
package cn.qualelor.cartoon;

import android.content.Context;

import cn.qualelor.cartoon.bean.FailPayBean;
import cn.qualelor.cartoon.http.ApiRequest;

class PayOrderSuccessCallback implements ApiRequest.OnSuccessListener{
    private final StartApp app;
    private final Context context;
    private final FailPayBean bean;

    PayOrderSuccessCallback(StartApp app, Context context, FailPayBean bean) {
        this.app = app;
        this.context = context;
        this.bean = bean;
    }

    @Override
    public void onSuccess(Object response) {
        AppContext appContext = ((AppContext) context.getApplicationContext());
        appContext.getApiClient().deleteFailPay(bean.getOrder());
    }

}

/*
 * Success listener that deletes the stored failed-pay record for its bean's order once the request
 * succeeds, whatever the response body holds.
 */
package cn.qualelor.cartoon;

import cn.qualelor.cartoon.bean.FailPayBean;
import cn.qualelor.cartoon.http.ApiRequest;

class PayOrderCallback implements ApiRequest.OnSuccessListener{
    private final StartApp app;
    private final FailPayBean bean;

    PayOrderCallback(StartApp app, FailPayBean bean) {
        this.app = app;
        this.bean = bean;
    }

    @Override
    public void onSuccess(Object response) {
        AppContext appContext = (AppContext) app.getApplicationContext();
        appContext.getApiClient().deleteFailPay(bean.getOrder());
    }
}

/*
 * Success listener for a failed-payment acknowledgement sent from LoginUI; when the request
 * succeeds it deletes the stored record for the bean's order through the application's API client.
 */
package cn.qualelor.cartoon.ui.login;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.FailPayBean;
import cn.qualelor.cartoon.http.ApiRequest;

class PayOrderAckCallback implements ApiRequest.OnSuccessListener {
    final LoginUI loginUi;
    final FailPayBean bean;

    PayOrderAckCallback(LoginUI ui, FailPayBean bean) {
        loginUi = ui;
        this.bean = bean;
    }

    @Override
    public void onSuccess(Object result) {
        ((AppContext) loginUi.getApplicationContext()).getApiClient().deleteFailPay(bean.getOrder());
    }
}

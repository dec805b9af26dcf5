/*
 * Error listener paired with PayOrderAckCallback for acknowledgements sent from LoginUI. The
 * stored failed-payment record is deleted only when the result's status is 53, and any other error
 * keeps it for a later attempt.
 */
package cn.qualelor.cartoon.ui.login;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.FailPayBean;
import cn.qualelor.cartoon.http.ApiRequest;

import com.d.a.a.core.Result;

class PayOrderErrorCallback implements ApiRequest.OnErrorListener {
    final LoginUI loginUi;
    final FailPayBean bean;

    PayOrderErrorCallback(LoginUI ui, FailPayBean bean) {
        loginUi = ui;
        this.bean = bean;
    }

    @Override
    public void onError(Result result) {
        if (result.getStatus() == 53) {
            ((AppContext) loginUi.getApplicationContext()).getApiClient().deleteFailPay(bean.getOrder());
        }
    }
}

/*
 * Success handler for startPay's order request. A null result closes the loading dialog and stops.
 * Otherwise the PayData and the pay type captured at request time go to the presenter's
 * PayListener.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.bean.PayData;
import cn.qualelor.cartoon.http.ApiRequest;

class PayOrderCallback implements ApiRequest.OnSuccessListener {

    final PayPresenter owner;
    final int payType;

    PayOrderCallback(PayPresenter owner, int payType) {
        this.owner = owner;
        this.payType = payType;
    }

    @Override
    public void onSuccess(Object result) {
        if (result == null) {
            if (owner.loadingDialog != null) {
                owner.loadingDialog.dismiss();
            }
            return;
        }
        PayData payData = (PayData) result;
        if (owner.listener != null) {
            owner.listener.onPay(payType, payData);
        }
    }
}

/*
 * Success listener for an ApiRequest made by the payment platform screen. Its onSuccess ignores
 * the returned data and triggers nothing.
 */
package cn.qualelor.cartoon.ui.pay;

import cn.qualelor.cartoon.http.ApiRequest;

class PayPlatformSuccessListener implements ApiRequest.OnSuccessListener {
    final PayPlatformActivity payPlatformActivity;
    PayPlatformSuccessListener(final PayPlatformActivity payPlatformActivity) {
        this.payPlatformActivity = payPlatformActivity;
    }

    @Override
    public void onSuccess(Object data) {
    }
}

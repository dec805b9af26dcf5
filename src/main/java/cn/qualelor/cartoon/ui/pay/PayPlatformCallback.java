/*
 * Two-button dialog callback on the payment platform screen. The primary action calls reservedPay
 * with the PayData given at construction, and the secondary action does nothing.
 */
package cn.qualelor.cartoon.ui.pay;

import cn.qualelor.cartoon.bean.PayData;
import cn.qualelor.cartoon.callback.TextActionListener;

class PayPlatformCallback implements TextActionListener {
    final PayPlatformActivity payPlatformActivity;
    final PayData payData;
    PayPlatformCallback(final PayPlatformActivity payPlatformActivity, final PayData payData) {
        this.payPlatformActivity = payPlatformActivity;
        this.payData = payData;
    }

    @Override
    public void onPrimary(String text) {
        payPlatformActivity.reservedPay(payData);
    }

    @Override
    public void onSecondary(String text) {
    }
}

/*
 * Calls the Alipay SDK PayTask with a prepared order string, stores the raw result string on the
 * given PayData, and posts that PayData to the activity's handler as a message with what set to 1.
 */
package cn.qualelor.cartoon.ui.pay;

import android.os.Message;

import cn.qualelor.cartoon.bean.PayData;

class AlipayRunnable implements Runnable {
    final  PayPlatformActivity payPlatformActivity;
    final String orderInfo;
    final PayData payData;
    AlipayRunnable(final PayPlatformActivity payPlatformActivity, final String orderInfo, final PayData payData) {
        this.payPlatformActivity = payPlatformActivity;
        this.orderInfo = orderInfo;
        this.payData = payData;
    }
    @Override
    public void run() {
        com.alipay.sdk.app.PayTask aliPay = new com.alipay.sdk.app.PayTask(payPlatformActivity.mThis);
        // pay blocks until the payment flow returns.
        String result = aliPay.pay(orderInfo, true);
        payData.setResult(result);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = payData;
        // Posting through the handler lets the handler's thread process the result.
        payPlatformActivity.handler.sendMessage(msg);
    }
}

/*
 * Processes the result of an HMS payment for HuaweiPayActivity. A retCode of 0 with a result
 * object leads to a check of the result's own returnCode. A returnCode of 0 rebuilds the returned
 * fields into a sorted query string, verifies it against the returned signature and completes the
 * order through the activity's presenter only when the signature is valid. A returnCode of 30000
 * closes the activity, and other codes are only logged. Any other retCode, or a null result,
 * closes the activity.
 */
package cn.qualelor.cartoon.ui.pay;

import cn.qualelor.cartoon.common.Logger;

import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.pay.PayResultInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class HuaweiPayResultCallback implements PayHandler {

    final HuaweiPayActivity activity;

    HuaweiPayResultCallback(HuaweiPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int retCode, PayResultInfo payResultInfo) {
        String requestId;
        if (retCode == 0 && payResultInfo != null) {
            if (payResultInfo != null) {
                // These seven fields, under these keys, form the string that buildSortedQuery
                // produces and verifySignature checks against getSign().
                Map<String, Object> params = new HashMap();
                if (payResultInfo.getReturnCode() == 0) {
                    params.put("returnCode", payResultInfo.getReturnCode());
                    params.put("userName", payResultInfo.getUserName());
                    params.put("orderID", payResultInfo.getOrderID());
                    params.put("amount", payResultInfo.getAmount());
                    params.put("errMsg", payResultInfo.getErrMsg());
                    params.put("time", payResultInfo.getTime());
                    params.put("requestId", payResultInfo.getRequestId());
                    HuaweiPayHelper helper = new HuaweiPayHelper();
                    String secRet = helper.buildSortedQuery(params);
                    boolean isSigValid = HuaweiPayHelper.verifySignature(secRet, payResultInfo.getSign());
                    // completePay runs only when a pay order is loaded; without payData nothing
                    // happens and the activity stays open. A bad signature closes the activity
                    // without completing the order.
                    if (isSigValid) {
                        Logger.logInfoWithTag("HuaweiPayActivity", "支付成功");
                        if (this.activity.payData != null){
                            this.activity.presenter.completePay(3, this.activity.payData, this.activity.position);
                        }
                    } else {
                        Logger.logInfoWithTag("HuaweiPayActivity", "支付成功，但是签名验证失败");
                        this.activity.finish();
                    }

                    Logger.logInfoWithTag("HuaweiPayActivity", "商户名称: " + payResultInfo.getUserName());
                    Logger.logInfoWithTag("HuaweiPayActivity", "订单编号: " + payResultInfo.getOrderID());
                    Logger.logInfoWithTag("HuaweiPayActivity", "支付金额: " + payResultInfo.getAmount());
                    SimpleDateFormat tfDate = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                    // getTime is read as a string of epoch milliseconds; a non-numeric value is
                    // caught, and the raw text is logged instead.
                    requestId = payResultInfo.getTime();
                    if (requestId != null) {
                        try {
                            Logger.logInfoWithTag("HuaweiPayActivity", "交易时间: " + tfDate.format(new Date(Long.valueOf(requestId).longValue())));
                        } catch (NumberFormatException e) {
                            Logger.logInfoWithTag("HuaweiPayActivity", "交易时间解析出错 time: " + requestId);
                        }
                    }

                    Logger.logInfoWithTag("HuaweiPayActivity", "商户订单号: " + payResultInfo.getRequestId());
                } else if (30000 == payResultInfo.getReturnCode()) {
                    this.activity.finish();
                    Logger.logInfoWithTag("HuaweiPayActivity", "支付失败：用户取消" + payResultInfo.getErrMsg());
                } else {
                    // Any other return code only logs the error message and leaves the activity
                    // open.
                    Logger.logInfoWithTag("HuaweiPayActivity", "支付失败：" + payResultInfo.getErrMsg());
                }
            }
        }else if (retCode == -1005 || retCode == 30002 || retCode == 30005) {
            // This branch and the else below both close the activity, so any nonzero retCode,
            // including these three, or a null result ends the screen.
            activity.finish();
        }
        else {
            activity.finish();
        }

    }

}

/*
 * Runs a Huawei in-app payment for a recharge amount. onCreate reads the amount and a position
 * from the intent and asks PayPresenter to start a payment on channel 3. The presenter answers
 * through onPay with the order data, which is stored and turned into an HMS pay request. The
 * payment screen's outcome arrives in onActivityResult under REQUEST_PAY. There, a successful
 * result has its fields rebuilt into a sorted query and checked against the returned sign before
 * completePay is called with the stored order and position. Results under REQUEST_RESOLVE are only
 * logged before the page closes.
 */
package cn.qualelor.cartoon.ui.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.PayData;
import cn.qualelor.cartoon.callback.PayListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.request2.PayPresenter;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.hms.support.api.pay.PayResult;
import com.huawei.hms.support.api.pay.PayResultInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 华为支付页面
 */
public class HuaweiPayActivity extends BaseActivity implements PayListener {
    public static final String TAG = "HuaweiPayActivity";
    public static final String EXTRA_RESULT = "intent.extra.RESULT";
    /**
     * Request code for the HMS resolution screen; onActivityResult logs the outcome for this code
     * and then always finishes.
     */
    private static final int REQUEST_RESOLVE = 1000;
    /**
     * Request code passed to startResolutionForResult when the payment screen is launched;
     * onActivityResult treats only this code as a payment result.
     */
    private final int REQUEST_PAY = 4001;
    /**
     * The same channel value goes to startPay and completePay, so the presenter sees both calls as
     * belonging to one Huawei payment.
     */
    private static final int CHANNEL_HUAWEI = 3;

    int position;
    private AppContext appContext;
    private int money = 0;
    PayData payData = null;
    PayPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // requestWindowFeature throws if the window content already exists, so a failure here
            // is only printed and creation goes on.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The "money" extra must be a decimal integer string such as "6". A missing or non-numeric
        // value makes parseInt throw and onCreate fail.
        money = Integer.parseInt(getIntent().getStringExtra("money"));
        position = getIntent().getIntExtra("position", 0);
        appContext = AppUtils.getAppContext((Context) HuaweiPayActivity.this);

        presenter = new PayPresenter(this, this);

        startPayFlow();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 开始支付流程
     */
    private void startPayFlow() {
        // payData is still null at this point; the presenter is expected to answer through onPay
        // with the created order.
        presenter.startPay(CHANNEL_HUAWEI, payData, money, position);
    }

    @Override
    public void onPay(int type, PayData payData) {
        // Kept in a field so onActivityResult can pass the same order to completePay. The line
        // below builds the HMS request from the amount and this order and hands it to the agent
        // together with the result callback.
        this.payData = payData;
        //加上华为支付的参数
        HMSAgent.d_2.a(new HuaweiPayHelper().buildPayReq(money, this.payData), new HuaweiPayResultCallback(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PAY) {
            // 支付结果返回
            if (resultCode == Activity.RESULT_OK) {
                // When no result info can be read from the intent, control falls to the else
                // branches below, which close the page.
                PayResultInfo payResultInfo = HuaweiPay.HuaweiPayApi.getPayResultInfoFromIntent(data);
                if (payResultInfo != null) {
                    // 支付数据签名验证
                    int returnCode = payResultInfo.getReturnCode();
                    // 0 means paid, and 30000 means the user cancelled and the page closes. Any
                    // other code is only logged, and the page stays open.
                    if (returnCode == 0) {
                        // These seven returned fields are rebuilt into the string that
                        // verifySignature checks, so changing the set of keys changes what is
                        // verified.
                        Map<String, Object> stringMap = new HashMap<>();
                        stringMap.put("returnCode", payResultInfo.getReturnCode());
                        stringMap.put("userName", payResultInfo.getUserName());
                        stringMap.put("orderID", payResultInfo.getOrderID());
                        stringMap.put("amount", payResultInfo.getAmount());
                        stringMap.put("errMsg", payResultInfo.getErrMsg());
                        stringMap.put("time", payResultInfo.getTime());
                        stringMap.put("requestId", payResultInfo.getRequestId());
                        String signMsg = new HuaweiPayHelper().buildSortedQuery(stringMap);
                        // completePay is reached only when the rebuilt string matches the returned
                        // sign.
                        boolean doCheck = HuaweiPayHelper.verifySignature(signMsg, payResultInfo.getSign());
                        if (doCheck) {
                            Logger.logInfoWithTag(TAG, "支付成功");
                            // If onPay never ran, payData is null and the payment is not reported
                            // to the presenter, although the success log above is still written.
                            if (payData!=null) {
                                presenter.completePay(CHANNEL_HUAWEI, payData, position);
                               }
                        } else {
                            Logger.logInfoWithTag(TAG, "支付成功，但是签名验证失败");
                            finish();
                        }
                        Logger.logInfoWithTag(TAG, "商户名称: " + payResultInfo.getUserName());
                        Logger.logInfoWithTag(TAG, "订单编号: " + payResultInfo.getOrderID());
                        Logger.logInfoWithTag(TAG, "支付金额: " + payResultInfo.getAmount());
                        // The time is logged only; the SDK gives it as a millisecond count in a
                        // string, and a value that does not parse is logged raw instead.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                        String time = payResultInfo.getTime();
                        if (time != null) {
                            try {
                                Logger.logInfoWithTag(TAG, "交易时间: " + dateFormat.format(new Date(Long.valueOf(time))));
                            } catch (NumberFormatException e) {
                                Logger.logInfoWithTag(TAG, "交易时间解析出错 time: " + time);
                            }
                        }
                        Logger.logInfoWithTag(TAG, "商户订单号: " + payResultInfo.getRequestId());
                    } else if (30000 == returnCode) {//用户取消支付
                        finish();
                        Logger.logInfoWithTag(TAG, "支付失败：用户取消" + payResultInfo.getErrMsg());
                    }
                    else {
                        // 支付失败
                        Logger.logInfoWithTag(TAG, "支付失败：" + payResultInfo.getErrMsg());

                    }
                }
                else if(resultCode == 1){
                    // A RESULT_OK with no readable result info closes the page in both of these
                    // branches.
                    finish();
                }
                else {
                    finish();
                }
            } else {
                // Any result code other than RESULT_OK closes the page without reporting anything.
                finish();
                Logger.logInfoWithTag(TAG, "resultCode为0, 用户未登录 CP可以处理用户不登录事件");
            }
        } else if (requestCode == REQUEST_RESOLVE) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing extra defaults to 0 and is logged as a resolved error; 13 means the
                // user cancelled and 8 is an internal error that a retry may clear.
                int result = data.getIntExtra(EXTRA_RESULT, 0);
                if (result == 0) {
                    Logger.logInfoWithTag(TAG, "错误成功解决");
                } else if (result == 13) {
                    Logger.logInfoWithTag(TAG, "解决错误过程被用户取消");

                } else if (result == 8) {
                    Logger.logInfoWithTag(TAG, "发生内部错误，重试可以解决");
                } else {
                    Logger.logInfoWithTag(TAG, "未知返回码");
                }


            } else {
                Logger.logInfoWithTag(TAG, "调用解决方案发生错误");

            }
            // Every resolution outcome, success included, closes the page.
            finish();
        }
    }

    /**
     * Handles an HMS PayResult. Status code 0 launches the payment screen with REQUEST_PAY, so its
     * outcome comes back through onActivityResult. Any other code, or a launch that throws, closes
     * the page.
     */
    private class ResultCallbackHandler implements ResultCallback {

        @Override
        public void onResult(Object result) {
            // The result is cast to PayResult, so any other object type throws ClassCastException
            // here.
            handleResult((PayResult) result);
        }

        public void handleResult(PayResult payResult) {
            Status status = payResult.getStatus();
            // 判断status中是否有解决方案
            if (status.getStatusCode() == 0) {
                try {
                    // 有解决方案，startResolutionForResult接口弹出解决方案界面
                    status.startResolutionForResult(HuaweiPayActivity.this, REQUEST_PAY);
                } catch (IntentSender.SendIntentException exp) {
                    Logger.logErrorWithTag(TAG, "启动支付失败" + exp.getMessage());
                    finish();
                }
            } else {
                Logger.logInfoWithTag(TAG, "支付失败，原因 :" + status.getStatusCode());
                // 无法继续支付，关闭页面
                finish();
            }
        }
    }
}

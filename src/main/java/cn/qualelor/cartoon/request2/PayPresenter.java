/*
 * Runs the payment flow with the server for a caller that supplies a PayListener. startPay reuses
 * existing PayData or requests a new order, completePay reports a finished payment, and
 * requestPayment asks for an order result. Each request attaches small callback classes from this
 * package, which read context, listener and loadingDialog from this object. The completion and
 * result callbacks cast context to Activity to set a result and finish, so context must be an
 * Activity for those paths.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;
import android.widget.Toast;

import cn.qualelor.cartoon.bean.PayComplete;
import cn.qualelor.cartoon.bean.PayData;
import cn.qualelor.cartoon.callback.PayListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.ServerUrls;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.widget.LoadingDialog;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

public class PayPresenter {

    /**
     * Used for toasts, the dialog and app-context lookups, and cast to Activity by the callbacks.
     */
    Context context;
    PayListener listener;
    /**
     * Created on first use and then shared by every request; the callbacks dismiss it.
     */
    LoadingDialog loadingDialog;

    public PayPresenter(Context context, PayListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 提交支付接口
     *
     * @param paytType
     * @param payData
     */
    public void startPay(int paytType, PayData payData, int buyCount, int pos) {

        boolean needRequest;
        // Without a network, a toast is shown and the method returns without calling the listener.
        if (!AppUtils.getAppContext(context).isNetworkConnected()) {
            Toast.makeText(context, "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT)
                    .show();
            return;
        } else if (payData != null && payData.getPay_type() == paytType) {
            needRequest = false;
        } else {
            needRequest = true;
        }
        if (!needRequest) {
            if (listener != null) {
                listener.onPay(paytType, payData);
            }
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, true);
        }
        loadingDialog.show();
        int userId = AppUtils.getAppContext(context).getUserId();
        // PayOrderCallback gets the parsed PayData, PayDialogDismisser closes the dialog on the
        // raw response, and PayErrorCallback handles failures.
        ApiRequest request = new ApiRequest(context, PayData.class, new PayOrderCallback(this, paytType));
        request.setRawListener(new PayDialogDismisser(this));
        request.setErrorListener(new PayErrorCallback(this));
        request.setUrl(UrlConfig.prepareBuyUrl);
        request.setCacheable(true);
        request.setSigned(true);
        request.addParam("userid", userId);
        // buyCount is sent multiplied by 100, so 6 is sent as 600.
        request.addParam("buy_count", buyCount * 100);
        request.addParam("pay_type", paytType);
        request.addParam("pos", pos);
        request.execute();
    }

    /**
     * 支付完成后通知服务器
     *
     * @param paytType
     * @param payData
     */
    public void completePay(int paytType, PayData payData, int pos) {
        // Without PayData nothing is sent and no dialog is shown.
        if (payData == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, true);
        }
        loadingDialog.show();
        int userId = AppUtils.getAppContext(context).getUserId();

        ApiRequest request = new ApiRequest(context, PayComplete.class, new PayCompleteCallback(this));
        request.setRawListener(new ExchangeDialogDismisser(this));
        // The error handler receives userId, payData, the pay type and pos so it can record the
        // failed payment.
        request.setErrorListener(new RechargeErrorCallback(this, userId, payData, paytType, pos));
        request.setUrl(ServerUrls.BUY_END_URL);
        request.setCacheable(true);
        request.setSigned(true);
        request.addParam("userid", userId);
        // A preid that StringUtils.isEmpty reports as empty is sent as an empty string.
        request.addParam("preid", StringUtils.isEmpty(payData.getPreid()) ? "" : payData.getPreid());
        request.addParam("order", payData.getOrder());
        // The order value is sent both as order and as receipt.
        request.addParam("receipt", payData.getOrder());
        request.addParam("pay_type", paytType);
        request.addParam("support_order", "");
        request.execute();
    }

    /**
     * 请求订单结果
     *
     * @param payData
     */
    public void requestPayment(PayData payData) {
        // Unlike the other two methods, this one uses OkHttpUtils directly, shows no loading
        // dialog and has no null check, so payData must not be null.
        int userId = AppUtils.getAppContext(context).getUserId();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", userId + "");
        // String concatenation turns a null preid or order into the text null.
        params.put("preid", payData.getPreid() + "");
        params.put("order", payData.getOrder() + "");
        // pay_type is always sent as 5, whatever method was used.
        params.put("pay_type", 5 + "");
        OkHttpUtils.post().url(ServerUrls.BUY_RESULT_URL)
                .params(params)
                .sign(true, null)
                .build()
                .execute(new CoinResultCallback(this));
    }
}

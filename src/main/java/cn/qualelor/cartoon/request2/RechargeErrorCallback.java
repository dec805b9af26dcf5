/*
 * Error handler for completePay. It closes the dialog and shows a failure toast. Unless the status
 * is 5, 13 or 53, it saves the failed payment through the application's API client, using the
 * values captured when the request was built. Finally it finishes the activity.
 */
package cn.qualelor.cartoon.request2;

import android.app.Activity;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.PayData;
import cn.qualelor.cartoon.http.ApiRequest;

import com.d.a.a.core.Result;

class RechargeErrorCallback implements ApiRequest.OnErrorListener {
    final PayPresenter owner;
    final int userId;
    final PayData payData;
    final int payType;
    final int position;

    RechargeErrorCallback(PayPresenter owner, int userId, PayData payData, int payType, int position) {
        this.owner = owner;
        this.userId = userId;
        this.payData = payData;
        this.payType = payType;
        this.position = position;
    }

    @Override
    public void onError(Result result) {
        if (owner.loadingDialog != null) {
            owner.loadingDialog.dismiss();
        }
        Toast.makeText(owner.context, "充值失败", Toast.LENGTH_SHORT).show();
        switch (result.getStatus()) {
            case 5:
            case 13:
            case 53:
                break;
            default:
                AppContext app = (AppContext) owner.context.getApplicationContext();
                // The order is passed twice, matching the order and receipt parameters of the
                // request.
                app.getApiClient().saveFailPay(userId, Integer.parseInt(payData.getPreid()), payData.getOrder(),
                        payData.getOrder(), payType, position);
        }
        ((Activity) owner.context).finish();
    }
}

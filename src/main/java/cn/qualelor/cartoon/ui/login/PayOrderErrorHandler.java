/*
 * Error listener that LoginHelper.ackFailPay attaches to its acknowledgement request; it acts like
 * PayOrderErrorCallback but reaches the API client through a Context instead of LoginUI.
 */
package cn.qualelor.cartoon.ui.login;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.FailPayBean;
import cn.qualelor.cartoon.http.ApiRequest;

import com.d.a.a.core.Result;

 class PayOrderErrorHandler implements ApiRequest.OnErrorListener {
    final LoginHelper helper;
    final Context context;
    final FailPayBean bean;

     PayOrderErrorHandler(LoginHelper helper, Context context, FailPayBean bean) {
        this.helper = helper;
        this.context = context;
        this.bean = bean;
    }

    @Override
    public void onError(Result result) {
        // Status 53 is the only error that removes the record; other failures leave it in place,
        // so it is acknowledged again after a later successful login.
        if (result.getStatus() == 53) {
            ((AppContext) context.getApplicationContext()).getApiClient().deleteFailPay(bean.getOrder());
        }
    }
}

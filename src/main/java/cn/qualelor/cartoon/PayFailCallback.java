/*
 * Error listener tied to one stored failed payment: when the request fails with status 53 it asks
 * the API client to delete that order's failed-pay record, otherwise it does nothing.
 */
package cn.qualelor.cartoon;

import android.content.Context;

import cn.qualelor.cartoon.bean.FailPayBean;
import cn.qualelor.cartoon.http.ApiRequest;

import com.d.a.a.core.Result;

class PayFailCallback implements ApiRequest.OnErrorListener{
    private final StartApp app;
    private final Context context;
    private final FailPayBean bean;

    PayFailCallback(StartApp app, Context context, FailPayBean bean) {
        this.app = app;
        this.context = context;
        this.bean = bean;
    }

    @Override
    public void onError(Result result) {
        // getStatus() is compared against 53 as the response code of the result.
        if (result.getStatus() == 53) {
            // The application context is cast to AppContext to reach its API client.
            AppContext appContext = ((AppContext) context.getApplicationContext());
            appContext.getApiClient().deleteFailPay(bean.getOrder());
        }
    }

}

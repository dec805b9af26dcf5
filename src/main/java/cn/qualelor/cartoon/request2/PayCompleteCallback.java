/*
 * Success handler for completePay. It ignores a null result; otherwise it returns the
 * PayComplete's cur_coin to the calling activity as RESULT_OK and finishes that activity.
 */
package cn.qualelor.cartoon.request2;

import android.app.Activity;
import android.content.Intent;

import cn.qualelor.cartoon.bean.PayComplete;
import cn.qualelor.cartoon.http.ApiRequest;

class PayCompleteCallback implements ApiRequest.OnSuccessListener {
    final PayPresenter owner;

    PayCompleteCallback(PayPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        if (result == null) {
            return;
        }
        PayComplete payComplete = (PayComplete) result;
        Intent data = new Intent();
        data.putExtra("cur_coin", payComplete.getCur_coin());
        ((Activity) owner.context).setResult(Activity.RESULT_OK, data);
        ((Activity) owner.context).finish();
    }
}

/*
 * Closes the presenter's loading dialog once startPay's order request delivers its raw response.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.http.ApiRequest;

class PayDialogDismisser implements ApiRequest.OnRawResponseListener {

    final PayPresenter owner;

    PayDialogDismisser(PayPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onRawResponse(String raw) {
        if (owner.loadingDialog != null) {
            owner.loadingDialog.dismiss();
        }
    }
}

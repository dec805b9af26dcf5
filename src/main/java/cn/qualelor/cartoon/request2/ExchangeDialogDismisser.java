/*
 * Closes the presenter's loading dialog when completePay's request delivers its raw response, if a
 * dialog was ever created.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.http.ApiRequest;

class ExchangeDialogDismisser implements ApiRequest.OnRawResponseListener {
    final PayPresenter owner;

    ExchangeDialogDismisser(PayPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onRawResponse(String raw) {
        if (owner.loadingDialog != null) {
            owner.loadingDialog.dismiss();
        }
    }
}

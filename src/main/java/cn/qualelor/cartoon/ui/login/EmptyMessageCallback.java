/*
 * Raw-response listener that LoginHelper.ackFailPay attaches to its acknowledgement request; it
 * holds the helper but discards every raw message.
 */
package cn.qualelor.cartoon.ui.login;

import cn.qualelor.cartoon.http.ApiRequest;

 class EmptyMessageCallback implements ApiRequest.OnRawResponseListener {
    final LoginHelper helper;

     EmptyMessageCallback(LoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onRawResponse(String message) {
        // Intentionally ignored
    }
}

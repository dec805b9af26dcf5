/*
 * Raw-response listener that holds LoginUI and discards every raw message it receives.
 */
package cn.qualelor.cartoon.ui.login;

import cn.qualelor.cartoon.http.ApiRequest;

class SilentCallback implements ApiRequest.OnRawResponseListener {
    final LoginUI loginUi;

    SilentCallback(LoginUI ui) {
        loginUi = ui;
    }

    @Override
    public void onRawResponse(String message) {
        // Intentional no-op
    }
}

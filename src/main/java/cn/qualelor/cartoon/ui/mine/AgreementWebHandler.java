/*
 * Message handler tied to the agreement web screen; it passes every message to the base Handler
 * with no further handling.
 */
package cn.qualelor.cartoon.ui.mine;

import android.os.Handler;
import android.os.Message;

class AgreementWebHandler extends Handler{
    final AgreementWebActivity activity;

    AgreementWebHandler(AgreementWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}

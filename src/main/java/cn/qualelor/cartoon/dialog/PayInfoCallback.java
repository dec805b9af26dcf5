/*
 * Receives the pay-info reply from PayReadDialog.requestPayInfo and starts the second request. It
 * copies the current autoBuy choice onto the dialog's payBean. It decodes pay_ident with the same
 * encoder instance used for the first request and passes the result to confirmBuyChapters.
 * onCancel and onSuccess do nothing.
 */
package cn.qualelor.cartoon.dialog;

import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.Payinfo;

class PayInfoCallback implements DataRequest.ResultListener {

    final PayReadDialog dialog;
    final EncryptMD5CustomAES aes;

    PayInfoCallback(PayReadDialog dialog, EncryptMD5CustomAES encryptMD5CustomAES) {
        this.dialog = dialog;
        this.aes = encryptMD5CustomAES;
    }

    @Override
    public void onCancel(com.d.a.a.core.RequestData requestData) {

    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result) {

    }

    @Override
    public void onData(Object resultData, String resultStr, int resultStatus, int page, int action) {
        Payinfo payinfo = (Payinfo) resultData;
        dialog.payBean.setIs_auto(dialog.autoBuy);
        String decoded = aes.decode(payinfo.getPay_ident(), "AES_KEY_16_CHARS");
        dialog.confirmBuyChapters(decoded);
    }
}

/*
 * Takes the pay info response, decodes its pay_ident with EncryptMD5CustomAES and a fixed key, and
 * passes the result with the chapter index to confirmBuy. The success and cancel callbacks do
 * nothing, so confirmBuy runs only from onData.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.Payinfo;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

/**
 * Decrypts the pay identifier and confirms the purchase.
 */
class PayIdentDecryptCallback implements DataRequest.ResultListener {

    final TiaomanReadActivity activity;
    final EncryptMD5CustomAES aes;
    /**
     * Handed unchanged to confirmBuy.
     */
    final int chapterIndex;

    PayIdentDecryptCallback(TiaomanReadActivity activity, EncryptMD5CustomAES aes,
                            int chapterIndex) {
        this.activity = activity;
        this.aes = aes;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void onData(Object responseBody, String errorInfo, int errorCode,
                       int errorType, int pageCount) {
        // The cast is unchecked; a null body makes getPay_ident throw before confirmBuy is
        // reached.
        Payinfo info = (Payinfo) responseBody;
        String payIdentifier = aes.decode(info.getPay_ident(),
                "YOUR_PAY_IDENT_KEY");
        activity.confirmBuy(payIdentifier, chapterIndex);
    }

    @Override
    public void onSuccess(Result result) { }

    @Override
    public void onCancel(RequestData request) { }
}

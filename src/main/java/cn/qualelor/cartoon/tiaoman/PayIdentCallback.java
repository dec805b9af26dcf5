/*
 * Receives payment info and decodes its pay_ident with the EncryptMD5CustomAES instance given at
 * construction. It passes the decoded text, together with the end-counted chapter index, to the
 * activity's confirmBuyChapters.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.Payinfo;

/** 支付凭证确认回调 */
class PayIdentCallback implements DataRequest.ResultListener {
    final TiaomanChapterActivity activity;
    final EncryptMD5CustomAES aes;
    final int chapterIndex;

    PayIdentCallback(TiaomanChapterActivity activity, EncryptMD5CustomAES aes, int chapterIndex) {
        this.activity = activity;
        this.aes = aes;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void onData(Object data, String event, int type, int sub, int id) {
        Payinfo payinfo = (Payinfo) data;
        // Decoding happens before the call, so confirmBuyChapters receives decoded text; onSuccess
        // and onCancel take no action.
        String decoded = aes.decode(payinfo.getPay_ident(), "YOUR_AES_KEY");
        activity.confirmBuyChapters(decoded, chapterIndex);
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result) {
    }

    @Override
    public void onCancel(com.d.a.a.core.RequestData requestData) {
    }
}

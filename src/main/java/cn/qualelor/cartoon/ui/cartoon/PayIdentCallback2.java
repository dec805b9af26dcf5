/*
 * Receives pay info on the download screen and decodes its pay identifier with the supplied
 * EncryptMD5CustomAES instance. It passes the result to confirmBuyChapters with the chapter index
 * captured at construction. The cancel and success callbacks do nothing, so only onData drives the
 * purchase.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.Payinfo;

class PayIdentCallback2 implements DataRequest.ResultListener {
    final BookDownSelectActivity activity;
    final EncryptMD5CustomAES encryptor;
    final int index;

    PayIdentCallback2(BookDownSelectActivity activity, EncryptMD5CustomAES encryptor, int index) {
        this.activity = activity;
        this.encryptor = encryptor;
        this.index = index;
    }

    @Override
    public void onData(Object data, String decrypt, int level, int totalPages, int mod16) {
        Payinfo info = (Payinfo) data;
        this.activity.confirmBuyChapters(this.encryptor.decode(info.getPay_ident(), "REPLACE_WITH_KEY"), this.index);
    }

    @Override
    public void onCancel(com.d.a.a.core.RequestData data) {
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result) {
    }
}

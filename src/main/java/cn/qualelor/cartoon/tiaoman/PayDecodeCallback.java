/*
 * Receives pay information for a chapter purchase. It decodes the pay_ident with the given
 * EncryptMD5CustomAES instance and hands the result, with the stored position, to
 * owner.confirmBuyChapters. The other two callbacks do nothing.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.Payinfo;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

class PayDecodeCallback implements DataRequest.ResultListener {

    final DownloadChapterFragment owner;
    final EncryptMD5CustomAES decoder;
    /**
     * The position is passed through unchanged to confirmBuyChapters.
     */
    final int position;

    PayDecodeCallback(DownloadChapterFragment dcf,EncryptMD5CustomAES md5AES, int i) {
        owner = dcf;
        decoder = md5AES;
        position = i;

    }

    @Override
    public void onData(Object data, String message, int status, int from, int what) {
        // The data object is cast directly, so it must be a Payinfo.
        Payinfo payinfo = (Payinfo)data;
        String pay_ident = decoder.decode(payinfo.getPay_ident(), "YOUR_AES_KEY_HERE");
        owner.confirmBuyChapters(pay_ident, position);
    }

    @Override
    public void onSuccess(Result result) {

    }

    @Override
    public void onCancel(RequestData requestData) {

    }
}

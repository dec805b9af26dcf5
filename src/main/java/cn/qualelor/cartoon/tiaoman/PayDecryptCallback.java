/*
 * Passes a decoded pay identifier on to purchase confirmation: takes the Payinfo from the request
 * result, decodes its pay_ident with the fixed key string through EncryptMD5CustomAES, and hands
 * the result with the stored url index to the fragment's requestConfirmBuy. onSuccess and onCancel
 * do nothing.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.Payinfo;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

class PayDecryptCallback implements DataRequest.ResultListener {
    final TiaomanDetailFragment detailFragment;
    final EncryptMD5CustomAES encryptAES;
    final int urlIndex;

    PayDecryptCallback(TiaomanDetailFragment df, EncryptMD5CustomAES aes, int index) {
        detailFragment = df;
        encryptAES = aes;
        urlIndex = index;
    }

    @Override
    public void onData(Object data, String s, int code, int source, int id) {
        Payinfo payinfo = (Payinfo) data;
        String payIdent = payinfo.getPay_ident();
        String decryptKey = encryptAES.decode(payIdent, "YOUR_AES_KEY_HEX");
        detailFragment.requestConfirmBuy(decryptKey, urlIndex);
    }

    @Override
    public void onSuccess(Result result) {
    }

    @Override
    public void onCancel(RequestData requestData) {
    }
}

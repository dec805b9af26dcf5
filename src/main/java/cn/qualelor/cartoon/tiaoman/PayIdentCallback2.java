/*
 * Handles the pay-info request for one chapter on the download screen. It decodes the returned pay
 * ident with the AES helper and passes it to the activity's confirmBuy step, together with the
 * chapter position captured at construction.
 */
package cn.qualelor.cartoon.tiaoman;

import android.util.Log;

import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.Payinfo;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

class PayIdentCallback2 implements DataRequest.ResultListener {
    final TiaomanDownloadActivity activity;
    final EncryptMD5CustomAES aes;
    final int position;

    PayIdentCallback2(TiaomanDownloadActivity activity, EncryptMD5CustomAES aes, int position) {
        this.activity = activity;
        this.aes = aes;
        this.position = position;
    }

    /**
     * Assumes the payload is a Payinfo; any other type throws ClassCastException at the cast.
     */
    @Override
    public void onData(Object obj, String message, int status, int totalPage, int totalSize) {
        Payinfo info = (Payinfo) obj;
        String ident = aes.decode(info.getPay_ident(), "YOUR_AES_KEY");
        activity.confirmBuy(ident, position);
    }



    /**
     * Failures are only logged, and no purchase is confirmed.
     */
    @Override
    public void onSuccess(Result error) {
        Log.e("error", error.getMessage());
    }

    @Override
    public void onCancel(RequestData requestData) {

    }
}

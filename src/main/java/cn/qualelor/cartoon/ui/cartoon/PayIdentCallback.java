/*
 * Receives pay info for a chapter, decodes its pay_ident with the given EncryptMD5CustomAES
 * instance, and passes the decoded value and the chapter position to
 * BookChapterActivity.confirmBuy. onData is the only callback that does anything.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.Payinfo;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

class PayIdentCallback implements DataRequest.ResultListener {
    final BookChapterActivity activity;
    final EncryptMD5CustomAES crypto;
    final int chapterPosition;

    PayIdentCallback(BookChapterActivity activity, EncryptMD5CustomAES crypto, int chapterPosition) {
        this.activity = activity;
        this.crypto = crypto;
        this.chapterPosition = chapterPosition;
    }

    @Override
    public void onData(Object result, String arg1, int what, int statusCode, int arg4) {
        // The result is cast to Payinfo, so the request must produce that type; anything else
        // throws ClassCastException.
        Payinfo info = (Payinfo) result;
        String identData = info.getPay_ident();
        // confirmBuy gets the decoded text, not the raw pay_ident, along with the chapter position
        // captured when the request was made.
        identData = crypto.decode(identData, "YOUR_DECODE_KEY");
        activity.confirmBuy(identData, chapterPosition);
    }

    @Override
    public void onCancel(RequestData request) {
    }

    @Override
    public void onSuccess(Result result) {
    }
}

/*
 * Receives the chapter's pay info and decodes its pay identifier with the supplied AES helper. It
 * then hands the decoded text, together with the stored chapter index, to the activity's
 * buyChapter. The success and cancel callbacks are empty, so only onData moves the purchase
 * forward.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.qcbean.Payinfo;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

/**
 * 获取章节支付信息的回调。
 *
 * @see TiaomanChapterReadActivity
 */
class PayInfoCallback implements cn.qualelor.cartoon.http.DataRequest.ResultListener {

    final TiaomanChapterReadActivity activity;
    /**
     * Supplied by the caller and used once for each onData call.
     */
    final EncryptMD5CustomAES aes;

    /**
     * chapterIndex is passed through to buyChapter together with the decoded pay identifier.
     */
    final int chapterIndex;

    PayInfoCallback(TiaomanChapterReadActivity activity, EncryptMD5CustomAES aes, int chapterIndex) {
        this.activity = activity;
        this.aes = aes;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void onData(Object data, String originalUrl, int post, int chapterId, int flag) {
        // data 为 Payinfo 对象
        Payinfo payinfo = (Payinfo) data;

        // 解码支付标识符
        String payident = aes.decode(payinfo.getPay_ident(), "AES_KEY_PLACEHOLDER");

        activity.buyChapter(payident, chapterIndex);
    }

    @Override
    public void onSuccess(Result result) {
        // 空实现
    }

    @Override
    public void onCancel(RequestData requestData) {
        // 空实现
    }
}

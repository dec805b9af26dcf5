/*
 * Receives the stages of loading card data: a start signal, the card, a comment, a count, voucher
 * info, an empty result, an error string and messages.
 */
package cn.qualelor.cartoon.callback;

import cn.qualelor.cartoon.bean.CardInfo;
import cn.qualelor.cartoon.bean.OssVoucherInfo;
import cn.qualelor.cartoon.bean.SquareComment;

public interface CardDataListener extends MessageListener {
    void onStart3();
    
    void onCardLoaded(CardInfo cardInfo);
    
    void onCommentLoaded(SquareComment.SquareCommentInfo commentInfo);
    
    void onCount(int count);
    
    void onError(String message);
    
    void onVoucherLoaded(OssVoucherInfo voucherInfo);
    
    void onEmpty();
}

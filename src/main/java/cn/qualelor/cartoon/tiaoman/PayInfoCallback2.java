/*
 * Stores freshly loaded pay info on the activity. If hasPendingBuy was set by a login request, it
 * runs checkPayment again with the new data.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.http.ApiRequest;

class PayInfoCallback2 implements ApiRequest.OnSuccessListener {
    final TiaomanDownloadActivity activity;
    PayInfoCallback2(TiaomanDownloadActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(Object object) {
        this.activity.payInfo = (PayDialogBean) object;
        if (this.activity.hasPendingBuy) {
            this.activity.checkPayment();
        }
    }
}

/*
 * Stores freshly loaded pay info on BookDownSelectActivity. Only when a pay attempt has set
 * checkedFlag does it clear the flag, close any showing buy or auto-buy dialog and call
 * decidePayMethod. A plain reload just updates payBean.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.http.ApiRequest;

class PayInfoCallback implements ApiRequest.OnSuccessListener {
    final BookDownSelectActivity activity;

    PayInfoCallback(BookDownSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        this.activity.payBean = (PayDialogBean) obj;
        if (this.activity.checkedFlag) {
            this.activity.checkedFlag = false;
            if (this.activity.buyDialog != null && this.activity.buyDialog.isShowing()) {
                this.activity.buyDialog.dismiss();
            }
            if (this.activity.autoBuyDialog != null && this.activity.autoBuyDialog.isShowing()) {
                this.activity.autoBuyDialog.dismiss();
            }
            this.activity.decidePayMethod();
        }
    }
}

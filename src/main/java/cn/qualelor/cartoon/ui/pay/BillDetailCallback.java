/*
 * Fills the bill detail screen from a successful request whose response is a list of BillDetail.
 * Only the first bill is used, and an empty or null response leaves the screen unchanged.
 */
package cn.qualelor.cartoon.ui.pay;

import android.text.TextUtils;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.BillDetail;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.http.ApiRequest;

import java.util.List;

class BillDetailCallback implements ApiRequest.OnSuccessListener {

    final BillDetailActivity activity;

    BillDetailCallback(BillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        if (response != null) {
            List<BillDetail> bills = (List<BillDetail>)response;
            if (bills.size() > 0) {
                BillDetail bill = bills.get(0);
                // A null or empty order number or description is shown as an empty string.
                this.activity.orderIdText.setText(TextUtils.isEmpty(bill.getOrder_sn()) ? "" : bill.getOrder_sn());
                this.activity.contentText.setText(TextUtils.isEmpty(bill.getDescription()) ? "" : bill.getDescription());
                String unit = this.activity.getResources().getString(R.string.ks_money_unit);
                // The currency unit from resources is appended to the coin value; with no coin
                // value the field stays blank rather than showing the unit alone.
                this.activity.moneyText.setText(TextUtils.isEmpty(bill.getCoin()) ? "" : bill.getCoin() + unit);
                // committime is in seconds; multiplying by 1000L in long arithmetic gives
                // milliseconds, so 1500000000 becomes 1500000000000.
                this.activity.timeText.setText(StringUtils.formatTime(bill.getCommittime() * 1000L));
            }
        }
    }
}

/*
 * Handles a tap on a charge amount option. The view's Integer tag is the option index, which is
 * highlighted and priced, then submitted when an amount is set.
 */
package cn.qualelor.cartoon.ui.pay;

import android.view.View;

class PayAmountClickListener implements View.OnClickListener {
    final  PayActivity payActivity;
    PayAmountClickListener(final PayActivity payActivity) {
            this.payActivity = payActivity;
    }

	@Override
	public void onClick(View v) {
		payActivity.resetMoneyStyles();
		int i = (Integer) v.getTag();
		payActivity.lastChargeIndex = i;
		payActivity.highlightSelected(i);
		payActivity.updatePrice(i);
        if(payActivity.amount !=null){
            // The submitted index is one-based, so tag 0 is sent as 1.
            payActivity.submitChargeAmount(payActivity.amount, payActivity.lastChargeIndex + 1);
        }
	}
}

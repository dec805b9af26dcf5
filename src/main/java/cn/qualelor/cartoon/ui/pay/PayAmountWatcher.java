/*
 * Keeps a pay screen in step with its custom amount field: each edit shows the typed text in the
 * amount-due view with a grey yuan suffix, then clears the preset choice.
 */
package cn.qualelor.cartoon.ui.pay;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

class PayAmountWatcher implements TextWatcher {
	final PayActivity activity;

	PayAmountWatcher(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// A lastChargeIndex of -1 marks that no preset is chosen, and amount then holds the typed
		// text instead.
		activity.resetMoneyStyles();
		activity.amount = activity.otherMoneyInput.getText().toString();
		activity.lastChargeIndex = -1;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.needPayView.setText(Html.fromHtml(s
				+ "<font color='#333333'>元</font>"));

	}
}

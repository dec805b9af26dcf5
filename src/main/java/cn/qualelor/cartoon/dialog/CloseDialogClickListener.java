/*
 * Click handler for the close button of PayCoinDialog; a tap dismisses the dialog it was built
 * with.
 */
package cn.qualelor.cartoon.dialog;

import android.view.View;

/**
 * 充值界面关闭按钮点击事件
 */
class CloseDialogClickListener implements View.OnClickListener {
	final PayCoinDialog dialog;

	CloseDialogClickListener(PayCoinDialog payCoinDialog) {
		this.dialog = payCoinDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

	}
}

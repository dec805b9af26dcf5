/*
 * Handles the copy button of a popup built with the two-argument constructor. It calls the
 * CopyListener if present, shows the copied toast, then dismisses the popup, which resets the
 * anchor highlight in mode 0.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class CopyTextPopupClickListener implements View.OnClickListener {
	final CopyPopupWindow owner;
	final Context context;

	CopyTextPopupClickListener(CopyPopupWindow owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (owner.copyListener != null) {
			owner.copyListener.copyClick();
		}
		AppUtils.showToast(context, "已复制到剪贴板");
		owner.dismiss();
	}
}

/*
 * Runs when the auto-buy checkbox is tapped and does the same work as tapping the tip text. It
 * flips the dialog's 1/-1 flag, swaps the image and reprices.
 */
package cn.qualelor.cartoon.dialog;

import android.view.View;

import cn.qualelor.cartoon.R;

class AutoBuyToggleListener implements android.view.View.OnClickListener {
	
	final ChapterPayDialog dialog;
	
	AutoBuyToggleListener(ChapterPayDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (dialog.autoBuy == 1) {
			dialog.nextCheck.setImageResource(R.drawable.iv_unselect_nextcp);
			dialog.autoBuy = -1;
			// With a sale discount the discount applies whatever the flag, so the total from show2
			// is kept.
			if (!(dialog.payBean.getDiscount_sale() > 0)) {
				dialog.totalPrice = 0;
				for (int i = 0; i < dialog.chapters.size(); i++) {
					dialog.totalPrice += dialog.chapters.get(i).getPrice();
				}
			}
		} else if (dialog.autoBuy == -1) {
			dialog.nextCheck.setImageResource(R.drawable.iv_select_nextcp);
			dialog.autoBuy = 1;
			if (!(dialog.payBean.getDiscount_sale() > 0)) {
				dialog.totalPrice = 0;
				for (int i = 0; i < dialog.chapters.size(); i++) {
					if (dialog.discount != 0) {
						dialog.totalPrice += (int) Math.ceil(dialog.chapters
								.get(i).getPrice() * dialog.discount);
					} else {
						dialog.totalPrice += dialog.chapters.get(i).getPrice();
					}
				}
			}
		}
		dialog.totalText.setText("" + dialog.totalPrice);
	}

}

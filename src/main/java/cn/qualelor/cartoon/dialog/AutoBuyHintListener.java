/*
 * Runs when the tip text is tapped: it flips the dialog's auto-buy flag between 1 and -1, swaps
 * the checkbox image to match and shows the new total. The total is recomputed only when the offer
 * has no sale discount. Ticking applies the limited-time discount to each chapter, while unticking
 * sums full prices.
 */
package cn.qualelor.cartoon.dialog;

import android.view.View;

import cn.qualelor.cartoon.R;

class AutoBuyHintListener implements android.view.View.OnClickListener {
	
	final ChapterPayDialog dialog;
	
	AutoBuyHintListener(ChapterPayDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		if (dialog.autoBuy == 1) {
			dialog.nextCheck.setImageResource(R.drawable.iv_unselect_nextcp);
			dialog.autoBuy = -1;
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
						// Each chapter is rounded up on its own, so a price of 3 at discount 0.8
						// gives 2.4 and adds 3.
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

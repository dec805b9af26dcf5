/*
 * Toggles PayReadDialog's autoBuy between 1 and -1 when the checkbox image is tapped, swaps the
 * image and recomputes the shown total. Any other autoBuy value leaves everything unchanged except
 * rewriting the total text.
 */
package cn.qualelor.cartoon.dialog;

import android.view.View;

import cn.qualelor.cartoon.R;

class NextCheckClickListener implements View.OnClickListener {

    final PayReadDialog dialog;

    NextCheckClickListener(PayReadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.autoBuy == 1) {
            dialog.nextCheckBox.setImageResource(R.drawable.iv_unselect_nextcp);
            dialog.autoBuy = -1;

            // With a discount sale, the total set in bindData is kept. Without one, turning
            // auto-buy off drops the discount and sums full chapter prices.
            if (!(dialog.payBean.getDiscount_sale() > 0)) {
                dialog.totalPrice = 0;

                for (int i = 0; i < dialog.chapters.size(); i++) {
                    dialog.totalPrice += dialog.chapters.get(i).getPrice();
                }
            }
        } else if (dialog.autoBuy == -1) {
            dialog.nextCheckBox.setImageResource(R.drawable.iv_select_nextcp);
            dialog.autoBuy = 1;

            if (!(dialog.payBean.getDiscount_sale() > 0)) {
                dialog.totalPrice = 0;

                for (int i = 0; i < dialog.chapters.size(); i++) {
                    if (dialog.discountRate != 0) {
                        // Each chapter is rounded up on its own, so prices 13 and 7 at rate 0.5
                        // give 7 + 4 = 11. discountRate is the fraction that bindData leaves
                        // behind.
                        dialog.totalPrice += (int) Math.ceil(dialog.chapters.get(i).getPrice() * dialog.discountRate);
                    } else {
                        dialog.totalPrice += dialog.chapters.get(i).getPrice();
                    }
                }
            }
        }
        dialog.totalCostText.setText(dialog.totalPrice + "");
    }
}

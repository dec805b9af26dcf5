/*
 * Same toggle as NextCheckClickListener, attached to PayReadDialog's tip text. Tapping the label
 * flips autoBuy, swaps the checkbox image and recomputes totalPrice.
 */
package cn.qualelor.cartoon.dialog;

import android.view.View;

import cn.qualelor.cartoon.R;

class TipClickListener implements View.OnClickListener {

    final PayReadDialog dialog;

    TipClickListener(PayReadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.autoBuy == 1) {
            dialog.nextCheckBox.setImageResource(R.drawable.iv_unselect_nextcp);
            dialog.autoBuy = -1;

            // With a discount sale, the bindData total stays. Without one, switching auto-buy off
            // sums full chapter prices.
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
                        // Rounded up per chapter, so prices 13 and 7 at 0.5 give 11.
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

/*
 * Handles taps on a price tier: reads the tier index from the view's tag, greys all tiers,
 * highlights the tapped one and recomputes the selected price.
 */
package cn.qualelor.cartoon.dialog;

import android.view.View;

class MoneyItemClickListener implements View.OnClickListener {
    final PayDialog dialog;

    MoneyItemClickListener(PayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.selectedIndex = (int) v.getTag();
        dialog.resetMoneyStyles();
        dialog.selectMoney(dialog.selectedIndex);
        dialog.updatePrice(dialog.selectedIndex);
    }
}

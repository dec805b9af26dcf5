/*
 * Selects a PayCoinDialog item from the Integer tag on the tapped view. It then calls
 * resetBackgrounds, selectItem and updatePrice in that order, passing that index to the last two.
 */
package cn.qualelor.cartoon.dialog;

import android.view.View;

class TagClickListener implements View.OnClickListener {

    final PayCoinDialog dialog;

    TagClickListener(PayCoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.selectedIndex = (Integer) v.getTag();
        dialog.resetBackgrounds();
        dialog.selectItem(dialog.selectedIndex);
        dialog.updatePrice(dialog.selectedIndex);
    }
}

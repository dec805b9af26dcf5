/*
 * Click handler that selects the bill screen's second tab, index 1, with true as the second
 * selectTab argument, like the first-tab listener.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

class BillSecondTabClickListener implements View.OnClickListener {
        final DaiBiBillActivity outer;

        BillSecondTabClickListener(DaiBiBillActivity activity) {
            outer = activity;
        }

        @Override
        public void onClick(View v) {
            outer.selectTab(1, true);
        }
    }

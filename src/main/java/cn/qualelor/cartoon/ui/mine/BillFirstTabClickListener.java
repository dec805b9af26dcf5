/*
 * Click handler that selects the bill screen's first tab, index 0, passing true as selectTab's
 * second argument.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

class BillFirstTabClickListener implements View.OnClickListener{
        final DaiBiBillActivity outer;

        BillFirstTabClickListener(DaiBiBillActivity activity) {
            outer = activity;
        }

        @Override
        public void onClick(View v) {
            outer.selectTab(0, true);
        }
    }

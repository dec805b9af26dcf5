/*
 * Tapping the row inverts the network switch's checked state, so the whole row acts as the switch.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

class MineToggleClickListener implements View.OnClickListener {
        final FragmentMineNew outer;

        MineToggleClickListener(FragmentMineNew fragment) {
            outer = fragment;
        }

        @Override
        public void onClick(View v) {
            boolean isOnt = outer.networkSwitch.isChecked();
            outer.networkSwitch.setChecked(!isOnt);
        }
    }

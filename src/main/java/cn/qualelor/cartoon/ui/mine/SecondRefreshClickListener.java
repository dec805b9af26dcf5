/*
 * Click handler that only calls the fragment's toggleNightMode, the same action as
 * ProfileRefreshClickListener.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

class SecondRefreshClickListener implements View.OnClickListener {
    final FragmentMineNew fragment;

    SecondRefreshClickListener(FragmentMineNew fragmentMineNew) {
        fragment = fragmentMineNew;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleNightMode();
    }
}

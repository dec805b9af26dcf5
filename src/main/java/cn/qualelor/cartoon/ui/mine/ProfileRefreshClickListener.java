/*
 * Click handler whose only action is the fragment's toggleNightMode, the same action as
 * SecondRefreshClickListener.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

class ProfileRefreshClickListener implements View.OnClickListener {
    final FragmentMineNew fragment;

    ProfileRefreshClickListener(FragmentMineNew fragmentMineNew) {
        fragment = fragmentMineNew;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleNightMode();
    }
}

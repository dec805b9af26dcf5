/*
 * Drives the popular rank activity's page from its tab bar: selecting or reselecting a tab calls
 * selectPage with that tab's position, while unselecting does nothing.
 */
package cn.qualelor.cartoon.ui.rank;

import android.support.design.widget.TabLayout;

class PopularTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final PopularRankActivity activity;

    PopularTabSelectedListener(PopularRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.selectPage(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselection also calls selectPage, so tapping the current tab runs the same page switch
        // again.
        activity.selectPage(tab.getPosition());
    }
}

/*
 * Marks a tab's custom indicator view and label as selected when the tab becomes selected, and
 * clears both when it is unselected; reselecting a tab changes nothing.
 */
package cn.qualelor.cartoon.ui;

import android.support.design.widget.TabLayout;

import cn.qualelor.cartoon.R;

class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    TabSelectionListener(HistoryForcartoonAndNovelActivity historyActivity) {
        this.historyActivity = historyActivity;
    }

    final HistoryForcartoonAndNovelActivity historyActivity;

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
            // Each tab needs a custom view containing both ids; a null custom view or lookup would
            // throw here.
            tab.getCustomView().findViewById(R.id.tab_custom_rank_view).setSelected(true);
            tab.getCustomView().findViewById(R.id.tab_custom_rank_tv).setSelected(true);
        }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
            tab.getCustomView().findViewById(R.id.tab_custom_rank_view).setSelected(false);
            tab.getCustomView().findViewById(R.id.tab_custom_rank_tv).setSelected(false);
        }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

        }

}

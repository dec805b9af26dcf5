/*
 * Keeps ZpScheduleActivity's tabs and view pager in step. Selecting a tab marks its custom
 * indicator and label as selected, moves the pager to that tab and records its index. Unselecting
 * clears both marks, and reselection does nothing.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.support.design.widget.TabLayout;

import cn.qualelor.cartoon.R;

class RankTabListener implements TabLayout.OnTabSelectedListener {
    final ZpScheduleActivity activity;

    RankTabListener(ZpScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab without a custom view or without these ids throws, and the exception is swallowed,
        // which also skips the pager move.
        try {
            tab.getCustomView().findViewById(R.id.tab_custom_rank_view).setSelected(true);
            tab.getCustomView().findViewById(R.id.tab_custom_rank_tv).setSelected(true);
            this.activity.viewPager.setCurrentItem(tab.getPosition());
            this.activity.selectedIndex = tab.getPosition();
        } catch (Exception e) {
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        try {
            tab.getCustomView().findViewById(R.id.tab_custom_rank_view).setSelected(false);
            tab.getCustomView().findViewById(R.id.tab_custom_rank_tv).setSelected(false);
        } catch (Exception e) {
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}

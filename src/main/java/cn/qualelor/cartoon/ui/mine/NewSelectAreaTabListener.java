/*
 * Keeps NewSelectAreaActivity's tabs and pager in step. Selecting a tab marks its custom view and
 * label as selected, moves the ViewPager to that position and records it in tabIndex. Unselecting
 * a tab clears both marks.
 */
package cn.qualelor.cartoon.ui.mine;

import android.support.design.widget.TabLayout;

import cn.qualelor.cartoon.R;

/**
 * NewSelectAreaActivity OnTabSelectedListener
 */
class NewSelectAreaTabListener implements TabLayout.OnTabSelectedListener {

    final NewSelectAreaActivity activity;

    NewSelectAreaTabListener(NewSelectAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // If the tab lacks its custom view or either child view, the exception is swallowed, and
        // neither the pager nor tabIndex changes.
        try {
            tab.getCustomView().findViewById(R.id.tab_custom_view).setSelected(true);
            tab.getCustomView().findViewById(R.id.tab_custom_tv).setSelected(true);
            activity.viewPager.setCurrentItem(tab.getPosition());
            activity.tabIndex = tab.getPosition();
        } catch (Exception e) {
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        try {
            tab.getCustomView().findViewById(R.id.tab_custom_view).setSelected(false);
            tab.getCustomView().findViewById(R.id.tab_custom_tv).setSelected(false);
        } catch (Exception e) {
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}

/*
 * Keeps the tab bar and the activity's ViewPager in step. Selecting a tab marks three child views
 * of its custom view as selected and moves the pager to the tab's position. Unselecting clears the
 * same three flags, and reselecting does nothing.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.support.design.widget.TabLayout;

import cn.qualelor.cartoon.R;

class HighScoreTabSelectListener implements TabLayout.OnTabSelectedListener {
    private final HighsScoreBookActivity activity;

    HighScoreTabSelectListener(HighsScoreBookActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // getCustomView() is not null-checked, so each tab needs a custom view containing these
        // three ids.
        tab.getCustomView().findViewById(R.id.tab_custom_view).setSelected(true);
        tab.getCustomView().findViewById(R.id.tab_custom_tv).setSelected(true);
        tab.getCustomView().findViewById(R.id.tab_custom_number_tv).setSelected(true);
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

        tab.getCustomView().findViewById(R.id.tab_custom_view).setSelected(false);
        tab.getCustomView().findViewById(R.id.tab_custom_tv).setSelected(false);
        tab.getCustomView().findViewById(R.id.tab_custom_number_tv).setSelected(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}

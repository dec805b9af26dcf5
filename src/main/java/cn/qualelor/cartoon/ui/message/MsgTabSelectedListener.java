/*
 * Keeps the tab strip and the activity's view pager in step. Selecting a tab marks its custom
 * background and label as selected and moves the pager to that tab's position; unselecting clears
 * both marks. Every tab must have a custom view that holds these ids, or the lookups fail.
 */
package cn.qualelor.cartoon.ui.message;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;

class MsgTabSelectedListener implements TabLayout.OnTabSelectedListener {
    private final MsgCommentActivity activity;

    MsgTabSelectedListener(MsgCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        TextView numberTv = (TextView) tab.getCustomView().findViewById(R.id.tab_custom_number_tv);
        tab.getCustomView().findViewById(R.id.tab_custom_view).setSelected(true);
        tab.getCustomView().findViewById(R.id.tab_custom_tv).setSelected(true);
        activity.viewPager.setCurrentItem(tab.getPosition());
    }
    
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.tab_custom_view).setSelected(false);
        tab.getCustomView().findViewById(R.id.tab_custom_tv).setSelected(false);
    }

    /**
     * Reselecting a tab changes nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}

/*
 * Keeps the details screen's custom tabs, view pager and lucky-draw entry in step. Selecting a tab
 * marks its custom views selected and moves the pager to the same position. The first tab may
 * re-show the lucky-draw entry, and every other tab hides it. The number label is hidden on tab 0
 * and visible on every other tab, whether selected or not.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import cn.qualelor.cartoon.R;

class TabSelectListener implements TabLayout.OnTabSelectedListener {
    final CartoonDetailsActivity activity;

    TabSelectListener(CartoonDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each tab needs a custom view containing these three ids for the lookups to succeed.
        tab.getCustomView().findViewById(R.id.tab_custom_view).setSelected(true);
        tab.getCustomView().findViewById(R.id.tab_custom_tv).setSelected(true);
        activity.viewPager.setCurrentItem(tab.getPosition());
        final TextView tabNumberTv = (TextView) tab.getCustomView().findViewById(R.id.tab_custom_number_tv);
        if (tab.getPosition() == 0) {
            // The entry comes back only if the last state report was 1 and luckyDrawDismissed is
            // 0.
            if (activity.pendingCount == 1 && activity.luckyDrawDismissed == 0) {
                activity.luckyDrawLayout.setVisibility(View.VISIBLE);
            }
            if (tabNumberTv.getVisibility() == View.VISIBLE) {
                tabNumberTv.setVisibility(View.GONE);
            }
        } else {
            if (tabNumberTv.getVisibility() == View.GONE) {
                tabNumberTv.setVisibility(View.VISIBLE);
            }
            tabNumberTv.setSelected(true);
            // Away from the first tab the lucky-draw entry is always hidden.
            activity.luckyDrawLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // No-Op
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.tab_custom_view).setSelected(false);
        tab.getCustomView().findViewById(R.id.tab_custom_tv).setSelected(false);
        final TextView tabNumberTv = (TextView) tab.getCustomView().findViewById(R.id.tab_custom_number_tv);
        // Visibility follows the same rule as on select, and only the label's selected flag is
        // cleared. For example, moving from tab 1 to tab 0 leaves tab 1's label visible but
        // unselected and hides tab 0's label.
        if (tab.getPosition() == 0) {
            if (tabNumberTv.getVisibility() == View.VISIBLE) {
                tabNumberTv.setVisibility(View.GONE);
            }
        } else {
            if (tabNumberTv.getVisibility() == View.GONE) {
                tabNumberTv.setVisibility(View.VISIBLE);
            }
            tabNumberTv.setSelected(false);
        }
    }
}

/*
 * Keeps the ranking tabs' custom views in step with selection and moves the pager to the chosen
 * tab. It then asks that tab's RankingFragment to refresh.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.support.design.widget.TabLayout;

import cn.qualelor.cartoon.R;

class RankingTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final RankingLabelsCallback owner;

    RankingTabSelectedListener(RankingLabelsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Exceptions are swallowed, so a tab without a custom view, or a pager item that is not a
        // RankingFragment, stops the handler without any error.
        try {
            tab.getCustomView().findViewById(R.id.tab_custom_rank_view).setSelected(true);
            tab.getCustomView().findViewById(R.id.tab_custom_rank_tv).setSelected(true);
            owner.activity.viewPager.setCurrentItem(tab.getPosition());
            // currentPage is stored first because the getItem lookup below uses it as its index.
            owner.activity.currentPage = tab.getPosition();
            ((RankingFragment) owner.activity.pagerAdapter.getItem(owner.activity.currentPage)).refresh();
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

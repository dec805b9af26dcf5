package cn.qualelor.cartoon.ui.rank;

import android.support.design.widget.TabLayout;

class PopularTabSelectedListener implements TabLayout.c_2 {
    final PopularRankActivity activity;

    PopularTabSelectedListener(PopularRankActivity activity) {
        this.activity = activity;
    }

    /**
     * Both a and c switch to the tab's index from d, so picking a tab again takes the same path as
     * picking a new one.
     */
    @Override
    public void a(TabLayout.f tab) {
        activity.switchTab(tab.d());
    }

    @Override
    public void b(TabLayout.f tab) {

    }

    @Override
    public void c(TabLayout.f tab) {
        activity.switchTab(tab.d());
    }
}

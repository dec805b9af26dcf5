/*
 * Keeps the collect tabs and the pager in step. Selecting a tab marks its custom indicator and
 * label views as selected and moves touchPager to the same index, and unselecting clears both
 * marks. Reselecting does nothing.
 */
package cn.qualelor.cartoon.ui.collect;

import android.support.design.widget.TabLayout;

import cn.qualelor.cartoon.R;

class CollectTabListener implements TabLayout.OnTabSelectedListener {

    final CollectFragment fragment;

    CollectTabListener(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each tab must have a custom view holding both ids, or these lookups fail.
        tab.getCustomView().findViewById(R.id.tab_custom_collect_view)
                .setSelected(true);// 显示选中颜色
        tab.getCustomView().findViewById(R.id.tab_custom_collect_tv)
                .setSelected(true);
        // The pager page index equals the tab position, so tab 1 shows page 1.
        fragment.touchPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.tab_custom_collect_view)
                .setSelected(false);
        tab.getCustomView().findViewById(R.id.tab_custom_collect_tv)
                .setSelected(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}

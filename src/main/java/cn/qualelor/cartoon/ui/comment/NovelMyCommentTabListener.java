/*
 * Tab listener that keeps the activity's pagerSc on the page matching the chosen tab, including
 * when a tab is selected again.
 */
package cn.qualelor.cartoon.ui.comment;

class NovelMyCommentTabListener implements android.support.design.widget.TabLayout.OnTabSelectedListener { 

    final NovelMyCommentActivity activity;

    @Override
    public void onTabSelected(android.support.design.widget.TabLayout.Tab tab) {
        activity.pagerSc.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(android.support.design.widget.TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(android.support.design.widget.TabLayout.Tab tab) {
        activity.pagerSc.setCurrentItem(tab.getPosition());
    }

    NovelMyCommentTabListener(NovelMyCommentActivity outer) {
        activity = outer;
    }
}

package cn.qualelor.cartoon.ui.comment;

/**
 * Keeps the view pager in step with the tab layout; a and c both switch to the tab's position.
 */
class NovelMyCommentTabListener implements android.support.design.widget.TabLayout.c_2 { 

    final NovelMyCommentActivity activity;

    @Override
    public void a(android.support.design.widget.TabLayout.f tab) {
        activity.viewPager.setCurrentItem(tab.d());
    }

    @Override
    public void b(android.support.design.widget.TabLayout.f tab) {
    }

    @Override
    public void c(android.support.design.widget.TabLayout.f tab) {
        activity.viewPager.setCurrentItem(tab.d());
    }

    NovelMyCommentTabListener(NovelMyCommentActivity outer) {
        activity = outer;
    }
}

package cn.qualelor.cartoon.ui.novel;

import android.widget.ListView;

/**
 * Pull down reloads from page 0, and pull up loads the next page.
 */
class WeekRankRefreshListener implements com.lee.pullrefresh.ui.g.b_2<ListView> {
    final NovelWeekRankActivity activity;

    WeekRankRefreshListener(NovelWeekRankActivity novelWeekRankActivity) {
        this.activity = novelWeekRankActivity;
    }

    @Override
    public void a(com.lee.pullrefresh.ui.g<ListView> refreshView) {
        this.activity.loadRank(0, 0, true);
    }

    @Override
    public void b(com.lee.pullrefresh.ui.g<ListView> refreshView) {
        // Continues from pageNum, which the upload callback keeps updated.
        this.activity.loadRank(this.activity.pageNum, 0, false);
    }
}

/*
 * Puts the pages loaded by a PageListTask into the chapter list of
 * ColleaguesMaterialDetailActivity and redraws its grid.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.model.BookMeta;
import cn.qualelor.cartoon.request.PageListTask;

import java.util.ArrayList;

/**
 * Replaces the chapter items of ColleaguesMaterialDetailActivity with the loaded pages.
 */
class ColleaguesMaterialListener implements PageListTask.PageListCallback {
    final ColleaguesMaterialDetailActivity activity;

    ColleaguesMaterialListener(ColleaguesMaterialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPagesLoaded(ArrayList<BookMeta> metas) {
        // Clearing first replaces the old chapters instead of appending, so loading again never
        // duplicates entries.
        activity.chapterItems.clear();
        activity.chapterItems.addAll(metas);
        // The grid shows stale rows until its adapter is notified.
        activity.gridAdapter.notifyDataSetChanged();
    }
}

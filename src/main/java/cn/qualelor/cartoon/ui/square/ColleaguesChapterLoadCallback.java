/*
 * Handles the result of a book-detail request for the colleagues material screen. On success it
 * appends each returned chapter to the activity's chapter list and selects the first chapter in
 * the chapter adapter. It then installs a new grid adapter over the activity's chapter items and
 * checked map, loads the first chapter's summary, and attaches the item click handler; the error
 * and chapter-loaded callbacks do nothing.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.adapter.MaterialDetailAdapter;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.request.BookDetailTask;

class ColleaguesChapterLoadCallback implements BookDetailTask.BookDetailListener {
    final ColleaguesMaterialDetailActivity activity;

    ColleaguesChapterLoadCallback(ColleaguesMaterialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CartoonBookDetailInfo info) {
        // Chapters are appended after any already in the list, so a second success adds the same
        // chapters again.
        int pagesize = info.getChapterList().size();
        for (int i = 0; i <= pagesize - 1; i++) {
            activity.chapters.add(info.getChapterList().get(i));
        }
        activity.chapterAdapter.setSelectedPosition(0);
        activity.chapterAdapter.notifyDataSetChanged();
        if (activity.sourceUrl != null && activity.chapters.size() >= 0) {

            activity.gridAdapter = null;
            activity.gridAdapter = new MaterialDetailAdapter(activity, activity.sourceUrl,
                    activity.chapterItems, 0, activity.checkedMap);
            System.gc();
            activity.gridView.setAdapter(activity.gridAdapter);
            // This guard keeps get(0) from throwing when the detail came back with no chapters.
            if (activity.chapters.size() > 0) {
                activity.loadChapterSummary(activity.chapters.get(0).getCid());
            }
            activity.gridView.setOnItemClickListener(new ColleaguesMaterialItemClickListener(activity));
        }
    }

    @Override
    public void onError() {

    }


    @Override
    public void onChapterLoaded(int cardid, int version, CartoonBookChapterInfo cartoonTopicCard) {

    }
}

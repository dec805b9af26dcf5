/*
 * Replaces the locally stored catalogue for the book on a background thread. It deletes the stored
 * entries for bookId, then saves each chapter of the fragment's list in order.
 */
package cn.qualelor.cartoon.ui.novel;

import android.os.AsyncTask;

import cn.qualelor.cartoon.qcbean.ChapterInfo;

/** 章节列表保存任务 */
class ChapterListSaveTask extends AsyncTask<Void, Void, Void> {
    final NovelDetailFragment novelFragment;

    ChapterListSaveTask(NovelDetailFragment fragment) {
        novelFragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Deleting first keeps entries from an earlier save from being left next to the new ones.
        novelFragment.appContext.getApiClient().deleteNovelCatalogue(Integer.valueOf(novelFragment.bookId));
        for (int i = 0; i < novelFragment.chapters.size(); i++) {
            ChapterInfo chapter = novelFragment.chapters.get(i);
            novelFragment.appContext.getApiClient().saveCatalogueEntry(chapter);
        }
        System.out.println("------目录保存成功---");
        return null;
    }
}

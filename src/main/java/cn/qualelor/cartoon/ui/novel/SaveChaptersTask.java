/*
 * Rebuilds the stored catalogue for the current book on a background thread: it deletes the old
 * entries by book id, then saves each chapter in mAllChapters one by one.
 */
package cn.qualelor.cartoon.ui.novel;

import android.os.AsyncTask;

import cn.qualelor.cartoon.qcbean.ChapterInfo;

class SaveChaptersTask extends AsyncTask<Void, Void, Void> {
    final NovelNewDetailActivity activity;

    SaveChaptersTask(NovelNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Old entries are removed before any new one is written; Integer.valueOf requires mBookId
        // to be numeric.
        activity.mApplicationContext.getApiClient().deleteNovelCatalogue(Integer.valueOf(activity.mBookId));

        // mAllChapters is read off the main thread, and its size is checked again on each pass.
        for (int i = 0; i < activity.mAllChapters.size(); i++) {
            ChapterInfo chapterInfo = activity.mAllChapters.get(i);
            activity.mApplicationContext.getApiClient().saveCatalogueEntry(chapterInfo);
        }
        System.out.println("------目录保存成功---");
        return null;
    }
}

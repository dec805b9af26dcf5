package cn.qualelor.cartoon.ui.novel;

import android.os.AsyncTask;

import cn.qualelor.cartoon.qcbean.ChapterInfo;

/**
 * Asynchronous task that persists the chapter list to the local
 * database.
 * <p>
 * The task clears the saved chapters for the current book
 * and then inserts the current list from
 * {@link NovelDetailActivity#chapterList}.
 * </p>
 */
class ChapterSaveTask extends AsyncTask<Void, Void, Void> {

	final NovelDetailActivity activity;

	ChapterSaveTask(NovelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return saveChapters(params);
	}

	protected Void saveChapters(Void... params) {
		// Saved chapters are cleared first so a re-save does not duplicate rows; the book ID must
		// parse as an int.
		activity.appContext.getApiClient().deleteNovelCatalogue(
				Integer.valueOf(activity.bookId));
		// This reads the activity's live list from a background thread.
		for (int i = 0; i < activity.chapterList.size(); i++) {
			ChapterInfo chapter = activity.chapterList.get(i);
			activity.appContext.getApiClient().saveCatalogueEntry(chapter);
		}
		System.out.println("------目录保存成功---");
		return null;
	}
}

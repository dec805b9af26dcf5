/*
 * Listens to download-model events for the chapter screen and reacts only when a task is resumed
 * or selected. In those two cases it re-reads the selection state on the activity and then redraws
 * the chapter list. Default changes, additions, moves, refreshes, state changes and progress
 * updates are ignored here, so none of them redraws the list through this listener.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.imagepages.ChapterLoader;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.model.DownloadGroup;
import cn.qualelor.cartoon.model.DownloadTask;

class BookChapterCallback implements CartoonDownloadData.DownloadListener {
    final BookChapterActivity activity;

    BookChapterCallback(BookChapterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDefaultChanged(int i, DownloadTask downloadtask) {
    }

    @Override
    public void onTaskAdded(int i, int j, CartoonBookChapterInfo cartoonbookchapterinfo, ChapterLoader chapterloader, DownloadTask downloadtask) {
    }

    @Override
    public void onTaskMoved(DownloadTask downloadtask, int i) {
    }

    @Override
    public void onTaskRefreshed(int i, int j, DownloadGroup downloadgroup, DownloadTask downloadtask, ChapterLoader loader) {
    }

    @Override
    public void onTaskResumed(int i, int j, DownloadGroup downloadgroup, DownloadTask downloadtask, int k) {
        // Selection state is refreshed before the chapters, so the redraw runs after the selection
        // has been re-read; a selection change below does the same two calls in the same order.
        activity.refreshSelectState();
        activity.refreshChapters();
    }

    @Override
    public void onTaskSelected(int i, int j, DownloadGroup downloadgroup, DownloadTask downloadtask, boolean flag, int k) {
        activity.refreshSelectState();
        activity.refreshChapters();
    }

    @Override
    public void onTaskStateChanged(int i, int j, DownloadGroup downloadgroup, DownloadTask downloadtask) {
    }

    @Override
    public void onTaskUpdated(int i, int j, long l, DownloadTask downloadtask, int k) {
    }
}

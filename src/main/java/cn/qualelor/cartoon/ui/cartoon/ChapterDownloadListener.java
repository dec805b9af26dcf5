/*
 * Passes download-queue events to BookDownSelectActivity so its chapter rows show live download
 * state. A progress update marks the matching chapter as state 2, copies the task's progress
 * percent into it and redraws the list. Selection, resume and add events refresh the activity's
 * download state before redrawing the adapter, and a refresh event only redraws. State-change,
 * default-change and move events are ignored.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.imagepages.ChapterLoader;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.model.DownloadGroup;
import cn.qualelor.cartoon.model.DownloadTask;

class ChapterDownloadListener implements CartoonDownloadData.DownloadListener {
    final BookDownSelectActivity activity;

    ChapterDownloadListener(BookDownSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskStateChanged(int lists, int index, DownloadGroup group,
            DownloadTask task) {
    }

    @Override
    public void onTaskUpdated(int group, int index, long cSize, DownloadTask task,
            int posOfShown) {
        // Skips updates that arrive before the chapter list is loaded or while it is empty, so get
        // is never called on an empty list.
        if (activity.chapterList == null || activity.chapterList.size() <= 0) return;
        // posOfShown is used as-is while the sort label reads "倒序"; otherwise it is counted from
        // the end, so with 10 chapters posOfShown 2 maps to 10 - 2 - 1 = 7.
        if (activity.sortText.getText().equals("倒序")) {
            activity.chapterList.get(posOfShown).setState(2);
            activity.chapterList.get(posOfShown).setProgress(task.getProgressPercent());
        } else {
            activity.chapterList.get(activity.chapterList.size() - posOfShown
                    - 1).setState(2);
            activity.chapterList.get(activity.chapterList.size() - posOfShown
                    - 1).setProgress(task.getProgressPercent());
        }
        activity.refreshAdapter();
    }

    @Override
    public void onTaskSelected(int group, int index, DownloadGroup items,
            DownloadTask task, boolean isSelected, int count) {
        // Refreshes the activity's download summary before redrawing the rows; resume and add
        // events use the same pair of calls in the same order.
        activity.refreshDownloadState();
        activity.refreshAdapter();
    }

    @Override
    public void onTaskRefreshed(int listId, int index, DownloadGroup group,
            DownloadTask task, ChapterLoader loader) {
        activity.refreshAdapter();
    }

    @Override
    public void onDefaultChanged(int list, DownloadTask task) {
        // ignore
    }

    @Override
    public void onTaskResumed(int list, int index, DownloadGroup group,
            DownloadTask task, int extra) {
        activity.refreshDownloadState();
        activity.refreshAdapter();
    }

    @Override
    public void onTaskAdded(int list, int index, CartoonBookChapterInfo data,
            ChapterLoader info, DownloadTask task) {
        activity.refreshDownloadState();
        activity.refreshAdapter();
    }

    @Override
    public void onTaskMoved(DownloadTask task, int pausedIndex) {
        // ignore
    }

}

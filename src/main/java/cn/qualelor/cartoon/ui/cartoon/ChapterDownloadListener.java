package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.imagepages.ChapterLoader;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.model.DownloadGroup;
import cn.qualelor.cartoon.model.DownloadTask;

/**
 * Mirrors download manager events into the download selection screen's chapter list and refreshes
 * it.
 */
class ChapterDownloadListener implements CartoonDownloadData.DownloadListener {
    final BookDownSelectActivity activity;

    ChapterDownloadListener(BookDownSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskStateChanged(int arg0, int arg1, DownloadGroup arg2,
            DownloadTask arg3) {
    }

    @Override
    public void onTaskUpdated(int arg0, int arg1, long arg2, DownloadTask arg3,
            int posOfShown) {
        // Nothing to update until chapters have been loaded.
        if (activity.chapterList == null || activity.chapterList.size() <= 0) return;
        // posOfShown matches list order only when the label reads "倒序". Otherwise the list is
        // reversed and the index is mirrored, so with 10 chapters position 2 maps to index 7.
        if (activity.sortText.getText().equals("倒序")) {
            activity.chapterList.get(posOfShown).setState(2);
            activity.chapterList.get(posOfShown).setProgress(arg3.getProgressPercent());
        } else {
            activity.chapterList.get(activity.chapterList.size() - posOfShown
                    - 1).setState(2);
            activity.chapterList.get(activity.chapterList.size() - posOfShown
                    - 1).setProgress(arg3.getProgressPercent());
        }
        activity.refreshAdapter();
    }

    /**
     * Selection, resume and add events also change the overall download state, so that state is
     * refreshed before the list.
     */
    @Override
    public void onTaskSelected(int arg0, int arg1, DownloadGroup arg2,
            DownloadTask arg3, boolean arg4, int arg5) {
        activity.refreshDownloadState();
        activity.refreshAdapter();
    }

    @Override
    public void onTaskRefreshed(int arg0, int arg1, DownloadGroup arg2,
            DownloadTask arg3, ChapterLoader loader) {
        activity.refreshAdapter();
    }

    @Override
    public void onDefaultChanged(int arg0, DownloadTask arg1) {
        // ignore
    }

    @Override
    public void onTaskResumed(int arg0, int arg1, DownloadGroup arg2,
            DownloadTask arg3, int arg4) {
        activity.refreshDownloadState();
        activity.refreshAdapter();
    }

    @Override
    public void onTaskAdded(int arg0, int arg1, CartoonBookChapterInfo arg2,
            ChapterLoader arg3, DownloadTask arg4) {
        activity.refreshDownloadState();
        activity.refreshAdapter();
    }

    @Override
    public void onTaskMoved(DownloadTask arg0, int arg1) {
        // ignore
    }

}

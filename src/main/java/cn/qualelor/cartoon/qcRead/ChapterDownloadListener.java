package cn.qualelor.cartoon.qcRead;

import cn.qualelor.cartoon.qcdownload.DownloadQueue;
import cn.qualelor.cartoon.qcdownload.DownloadTask;

/**
 * When a chapter download finishes, marks which direction is being loaded and then opens the
 * chapter.
 */
class ChapterDownloadListener implements DownloadQueue.TaskFinishListener {
    final ReadActivity activity;

    ChapterDownloadListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(DownloadTask task) {
        // Outside the first load, pendingJump decides the direction: clear the previous list and
        // set loadingPrev, or clear the next list and set loadingNext. autoPage is copied into the
        // matching switch flag.
        if (!activity.isFirstLoad) {
            if (activity.pendingJump) {
                if (activity.prevChapterPages != null) {
                    activity.prevChapterPages.clear();
                }
                activity.loadingPrev = true;
                if (activity.autoPage) {
                    activity.chapterSwitchFlag = true;
                } else {
                    activity.chapterSwitchFlag = false;
                }
            } else {
                if (activity.nextChapterPages != null) {
                    activity.nextChapterPages.clear();
                }
                if (activity.autoPage) {
                    activity.pageSwitchFlag = true;
                } else {
                    activity.pageSwitchFlag = false;
                }
                activity.loadingNext = true;
            }
        }
        // The chapter is opened even on first load, when no direction flags are set.
        activity.openChapter(null, task.getBookId(), task.getVolumeId(),
                task.getChapterId(), activity.currentChapter,
                activity.pendingJump, activity.autoPage);
    }
}

/*
 * When a chapter download finishes, sets the activity's page-turn flags and asks it to open the
 * downloaded chapter. The flags it writes are turningPrev, turningNext, openFirst and openLast.
 * ChapterLoader reads these same fields to choose which result message to post.
 */
package cn.qualelor.cartoon.qcRead;

import cn.qualelor.cartoon.qcdownload.DownloadQueue;
import cn.qualelor.cartoon.qcdownload.DownloadTask;

class ChapterDownloadListener implements DownloadQueue.TaskFinishListener {
    final ReadActivity activity;

    ChapterDownloadListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskFinished(DownloadTask task) {
        // On the first open no flags change. Otherwise loadingPrevChapter picks the direction: it
        // decides which neighbouring page list is cleared and which turn flag is raised, and
        // autoPage is copied into openFirst or openLast.
        if (!activity.firstOpen) {
            if (activity.loadingPrevChapter) {
                if (activity.prevChapterPages != null) {
                    activity.prevChapterPages.clear();
                }
                activity.turningPrev = true;
                if (activity.autoPage) {
                    activity.openFirst = true;
                } else {
                    activity.openFirst = false;
                }
            } else {
                if (activity.nextChapterPages != null) {
                    activity.nextChapterPages.clear();
                }
                if (activity.autoPage) {
                    activity.openLast = true;
                } else {
                    activity.openLast = false;
                }
                activity.turningNext = true;
            }
        }
        // The book, volume and chapter ids come from the finished task. The position and direction
        // come from the activity's current state.
        activity.openChapter(null, task.getBookId(), task.getVolumeId(),
                task.getChapterId(), activity.chapterPosition,
                activity.loadingPrevChapter, activity.autoPage);
    }
}

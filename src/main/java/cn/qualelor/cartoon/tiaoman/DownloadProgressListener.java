/*
 * Copies download events into the download screen's chapter rows. Progress updates, selection and
 * resumption each set a numeric state on the chapter at the given position and redraw only that
 * row. Added, default-change, refresh, state-change and move events are ignored. Each of the three
 * acting handlers first checks that the activity's chapter list exists. The position must be a
 * valid index into that list, or get throws IndexOutOfBoundsException.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.imagepages.ChapterLoader;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.model.DownloadGroup;
import cn.qualelor.cartoon.model.DownloadTask;

class DownloadProgressListener implements CartoonDownloadData.DownloadListener {
    final TiaomanDownloadActivity activity;

    DownloadProgressListener(TiaomanDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskAdded(int groupIndex, int childIndex, CartoonBookChapterInfo data, ChapterLoader loader, DownloadTask task) {

    }

    /**
     * Sets state 2 and copies the task's progress percent into the chapter; for example, a task at
     * 40 percent stores 40 on that chapter before the row is redrawn.
     */
    @Override
    public void onTaskUpdated(int groupIndex, int childIndex, long total, DownloadTask task, int position) {
        if (activity.chapters != null) {
            activity.chapters.get(position).setState(2);
            activity.chapters.get(position).setProgress(task.getProgressPercent());
        activity.adapter.notifyItemChanged(position);
    }
    }

    @Override
    public void onDefaultChanged(int groupIndex, DownloadTask currentTask) {

    }

    /**
     * A selected task resets its chapter to state 0.
     */
    @Override
    public void onTaskSelected(int groupIndex, int childIndex, DownloadGroup group, DownloadTask task, boolean newSelect, int position) {
        if (activity.chapters != null) {
            activity.chapters.get(position).setState(0);
            activity.adapter.notifyItemChanged(position);
    }
    }

    /**
     * A resumed task marks its chapter with state 3.
     */
    @Override
    public void onTaskResumed(int groupIndex, int childIndex, DownloadGroup group, DownloadTask task, int position) {
        if (activity.chapters != null) {
            activity.chapters.get(position).setState(3);
            activity.adapter.notifyItemChanged(position);
    }
    }

    @Override
    public void onTaskRefreshed(int groupIndex, int childIndex, DownloadGroup group, DownloadTask task, ChapterLoader chapterLoader) {

    }

    @Override
    public void onTaskStateChanged(int groupIndex, int childIndex, DownloadGroup group, DownloadTask task) {

    }

    @Override
    public void onTaskMoved(DownloadTask target, int position) {

    }


}

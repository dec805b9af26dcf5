/*
 * Listens to download-data events but reacts to only two of them. When a task is selected or
 * resumed, it asks the detail fragment to recompute its chapter selection and then redraw the
 * chapter adapter. Every other event method is empty.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.model.DownloadGroup;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.model.DownloadTask;
import cn.qualelor.cartoon.imagepages.ChapterLoader;

class ChapterEventListener implements CartoonDownloadData.DownloadListener {
    final TiaomanDetailFragment owner;
    ChapterEventListener(TiaomanDetailFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onTaskStateChanged(int groupId, int prevState, DownloadGroup group, DownloadTask task) {

    }

    @Override
    public void onTaskUpdated(int groupId, int taskId, long task, DownloadTask prevState, int newState) {

    }

    @Override
    public void onTaskAdded(int groupId, int taskId, CartoonBookChapterInfo taskState, ChapterLoader group, DownloadTask task) {

    }

    @Override
    public void onTaskSelected(int groupId, int taskId, DownloadGroup group, DownloadTask task, boolean selected, int newState) {
        // Selection state is recomputed before the adapter refresh, so the redraw shows the
        // updated selection.
        owner.refreshChapterSelect();

        owner.refreshAdapter();
    }

    @Override
    public void onTaskMoved(DownloadTask task, int taskState) {

    }

    @Override
    public void onDefaultChanged(int prevState, DownloadTask newState) {

    }

    @Override
    public void onTaskResumed(int groupId, int taskId, DownloadGroup group, DownloadTask task, int newState) {
        // Same order as for a selected task: the selection is recomputed first, then the adapter
        // redraws from it.
        owner.refreshChapterSelect();

        owner.refreshAdapter();
    }

    @Override
    public void onTaskRefreshed(int groupId, int taskId, DownloadGroup group, DownloadTask task, ChapterLoader newState) {

    }
}

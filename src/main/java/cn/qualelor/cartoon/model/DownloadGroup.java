/*
 * Holds DownloadTask items in ListHolder's items list and adds lookups by task id, per-state
 * counts and a page sum. Every lookup is a linear scan that returns the first match.
 */
package cn.qualelor.cartoon.model;

public class DownloadGroup extends ListHolder<DownloadTask> {

    public DownloadGroup() {
    }

    public int indexOfId(int taskId) {
        // Returns -1 when nothing matches; a placeholder with id 0 matches a lookup for id 0.
        int size = items.size();
        for (int i = 0; i < size; i++) {
            DownloadTask task = items.get(i);
            if (task.getTaskId() == taskId) {
                return i;
            }
        }
        return -1;
    }

    public boolean containsId(int taskId) {
        int index = indexOfId(taskId);
        return index >= 0;
    }

    public DownloadTask getTaskById(int taskId) {

        // Returns null, not -1, when the id is missing.
        int index = indexOfId(taskId);
        if (index < 0) {
            return null;
        }
        return items.get(index);
    }

    /**
     * @return 各任务 getPageCountFinished 之和
     */
    public int sumSize() {
        // Placeholders count toward the sum too.
        int ret = 0;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            DownloadTask task = items.get(i);
            ret += task.getPageCountFinished();
        }

        return ret;
    }

    /**
     * @return 未完成任务数量
     */
    public int countPending() {
        // A task that is both downloading and waiting counts once.
        int ret = 0;
        int size = items.size();
        DownloadTask task;
        for (int i = 0; i < size; i++) {
            task = items.get(i);
            if (task.isDownloading() || task.isWaiting()) {
                ret += 1;
            }
        }
        return ret;
    }

    public int countCompleted() {
        // Counts paused tasks, not tasks marked complete.
        int ret = 0;
        int size = items.size();
        DownloadTask task;
        for (int i = 0; i < size; i++) {
            task = items.get(i);
            if (task.isPaused()) {
                ret += 1;
            }
        }
        return ret;
    }
}

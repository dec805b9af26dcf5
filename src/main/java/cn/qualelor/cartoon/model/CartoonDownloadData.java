/*
 * Keeps one cartoon's chapter downloads in two DownloadGroup lists: a waiting list at index
 * NORMAL_LIST and a completed list at index DOWNING_LIST. It derives finished counts and byte and
 * page totals from them. Tasks enter the waiting list through addDownTask, gain bytes through
 * updateProgress, and either move to the completed list through completeDownTask or leave through
 * the remove methods. When a removal or completion empties a list, that list is refilled with its
 * placeholder task, and the code treats a selected first item as that placeholder. Changes are
 * reported to the optional DownloadListener and totals to the optional ProgressListener, while
 * several paths update or cancel the system notification keyed by the task's priority value.
 */
package cn.qualelor.cartoon.model;

import android.content.Context;
import android.util.Log;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.api.NotificationHelper;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.imagepages.ChapterLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 动漫下载数据类，用于统计信息以及保存下载进度信息
 *
 */
public class CartoonDownloadData {
    /**
     * 等待列表
     */
    static public int NORMAL_LIST = 0;
    /**
     * 下载完成列表
     */
    static public int DOWNING_LIST = 1;
    /**
     * Stored at construction and only returned by getCartoonId; progress callbacks pass the task's
     * priority instead.
     */
    protected int cartoonId;
    /**
     * Holds both groups at indexes NORMAL_LIST and DOWNING_LIST; the group getters read from here,
     * so the setters update this list together with the matching field.
     */
    protected List<DownloadGroup> lists;
    protected DownloadGroup normalGroup;
    protected DownloadGroup downingGroup;
    /**
     * Placeholder tasks with id 0, reused each time a group empties; because of that id,
     * indexOfId(0) finds the placeholder.
     */
    protected DownloadTask normalPlaceholder;
    protected DownloadTask downingPlaceholder;
    protected DownloadListener listener;
    /**
     * Once set by markFinished, updateProgress ignores calls, and removal or completion skip the
     * in-progress notification update.
     */
    protected boolean finished;
    protected ProgressListener progressListener;

    /**
     * Builds both groups at once, so the group getters return non-null right after construction.
     */
    public CartoonDownloadData(int cartoonId) {
        this.cartoonId = cartoonId;
        initLists();
    }

    /**
     * The normal group is added first so that list indexes 0 and 1 match NORMAL_LIST and
     * DOWNING_LIST.
     */
    protected void initLists() {
        lists = new ArrayList<DownloadGroup>();

        normalGroup = new DownloadGroup();
        lists.add(normalGroup);
        normalPlaceholder = new DownloadTask();
        normalPlaceholder.setTaskId(0);
        normalGroup.add(normalPlaceholder);

        downingGroup = new DownloadGroup();
        lists.add(downingGroup);
        downingPlaceholder = new DownloadTask();
        downingPlaceholder.setTaskId(0);
        downingGroup.add(downingPlaceholder);
    }

    public int getCartoonId() {
        return cartoonId;
    }

    public void setListener(DownloadListener l) {
        this.listener = l;
    }

    public void setProgressListener(ProgressListener l) {
        this.progressListener = l;
    }

    /**
     * @return 已下载完成的章节个数
     */
    public long countFinished() {
        // Counts every completed item unless the first one is the selected placeholder, plus each
        // waiting task whose downloaded size is strictly greater than its total; e.g. 3 completed
        // chapters and one waiting task at 510 of 500 bytes give 4.
        long ret = 0;
        DownloadGroup group = getDowningGroup();
        if (group != null && !group.get(0).isSelected()) {
            ret = group.size();
        }
        group = getNormalGroup();
        if (group != null) {
            int size = group.size();
            DownloadTask task;
            for (int i = 0; i < size; i++) {
                task = group.get(i);
                if (task.getDownloadedSize() > task.getTotalSize()) {
                    ret++;
                }
            }
        }
        return ret;
    }

    /**
     * Sums getPageCountFinished over the completed list, placeholder included, or returns 0 when
     * there is no list.
     */
    public long getDowningSum() {
        DownloadGroup group = getDowningGroup();
        if (group != null) {
            return group.sumSize();
        }
        return 0;
    }

    /**
     * 同一本书两个列表的 sumSize 之和
     */
    public long getAllSum() {
        // Adds the waiting list's page sum to getDowningSum.
        long groupSize = getDowningSum();
        DownloadGroup group1 = getNormalGroup();
        if (group1 != null) {
            groupSize += group1.sumSize();
        }
        return groupSize;
    }

    public long getCurrentBytes() {
        // Sums downloaded sizes over every item of both lists, placeholders included; e.g. waiting
        // tasks at 200 and 300 bytes plus a completed one at 800 give 1300.
        long curSize = 0;

        DownloadGroup group = getDowningGroup();
        if (group != null) {
            int size = group.size();
            DownloadTask task;
            for (int i = 0; i < size; i++) {
                task = group.get(i);
                curSize += task.getDownloadedSize();
            }
        }

        group = getNormalGroup();
        if (group != null) {
            int size = group.size();
            DownloadTask task;
            for (int i = 0; i < size; i++) {
                task = group.get(i);
                curSize += task.getDownloadedSize();
            }
        }

        return curSize;
    }

    public long getTotalBytes() {
        // Same traversal as getCurrentBytes but over total sizes, so current/total gives the
        // overall ratio for notifications and ProgressListener.
        long totalSize = 0;

        DownloadGroup group = getDowningGroup();
        if (group != null) {
            int size = group.size();
            DownloadTask task;
            for (int i = 0; i < size; i++) {
                task = group.get(i);
                totalSize += task.getTotalSize();
            }
        }

        group = getNormalGroup();
        if (group != null) {
            int size = group.size();
            DownloadTask task;
            for (int i = 0; i < size; i++) {
                task = group.get(i);
                totalSize += task.getTotalSize();
            }
        }

        return totalSize;
    }

    /**
     * @return 第一个非占位项的名称，等待列表中的优先
     */
    public String getFirstUnfinishedName() {
        // The completed list is scanned first and the waiting list second, so a non-selected
        // waiting item overwrites the earlier result; returns "" when every item in both lists is
        // selected.
        String ret = "";
        DownloadGroup group = getDowningGroup();
        if (group != null) {
            DownloadTask task;
            int size = group.size();
            for (int i = 0; i < size; i++) {
                task = group.get(i);
                if (!task.isSelected()) {
                    ret = task.getLocalPath();
                    break;
                }
            }
        }
        group = getNormalGroup();
        if (group != null) {
            DownloadTask task;
            int size = group.size();
            for (int i = 0; i < size; i++) {
                task = group.get(i);
                if (!task.isSelected()) {
                    ret = task.getLocalPath();
                    break;
                }
            }
        }
        return ret;
    }

    public List<DownloadGroup> getGroups() {
        return lists;
    }

    /**
     * Looks only at the first item: true when it is not the selected placeholder.
     */
    public boolean hasNormalTasks() {
        boolean ret = false;
        if (!lists.isEmpty()) {
            ret = !getNormalGroup().get(0).isSelected();
        }
        return ret;
    }

    public boolean containsNormalTask(int id) {
        boolean ret = false;
        if (hasNormalTasks()) {
            ret = getNormalGroup().containsId(id);
        }
        return ret;
    }

    public boolean isNormalReady() {
        return hasNormalTasks();
    }

    /**
     * Same result as containsNormalTask, since isNormalReady just returns hasNormalTasks.
     */
    public boolean containsNormalTaskId(int nId) {
        return isNormalReady() ? getNormalGroup().containsId(nId) : false;
    }

    /**
     * Same first-item rule as hasNormalTasks, applied to the completed list.
     */
    public boolean hasDowningTasks() {
        boolean ret = false;
        if (!lists.isEmpty()) {
            ret = !getDowningGroup().get(0).isSelected();
        }
        return ret;
    }

    public boolean containsDowningTask(int taskId) {
        boolean ret = false;
        if (hasDowningTasks()) {
            ret = getDowningGroup().containsId(taskId);
        }
        return ret;

    }

    public boolean isFinished() {
        return finished;
    }

    public void markFinished() {
        finished = true;
    }

    /**
     * Returns null only when lists is empty; most methods below dereference the result without a
     * check.
     */
    public DownloadGroup getNormalGroup() {
        return lists.isEmpty() ? null : lists.get(NORMAL_LIST);
    }

    public DownloadGroup getDowningGroup() {
        return lists.isEmpty() ? null : lists.get(DOWNING_LIST);
    }

    public void addDownTask(CartoonBookChapterInfo cartoonData, ChapterLoader cartoonInfo, int count) {

        // The placeholder is dropped first, so the size read next is the new task's position; e.g.
        // a placeholder-only list ends with the task at index 0.
        DownloadGroup normalGroup = getNormalGroup();
        DownloadTask normalTask = normalGroup.get(0);
        if (normalTask.isSelected()) {
            Log.d("down", "remove normal 0");
            normalGroup.removeAt(0);
        }
        Log.d("down", "addDownTask,id:" + cartoonData.getCid());
        int index = normalGroup.size();
        DownloadTask task = new DownloadTask();
        task.setTaskId(cartoonData.getCid());
        task.setUrl(cartoonData.getName());//名称
        task.setFinishedPages(cartoonInfo.getPageCount());// 完成页数
        task.setTotalSize(cartoonData.getSize());// 大小

        //根据品质来替换大小
        if (cartoonInfo.getQuality() == 1) {
            task.setTotalSize(cartoonData.getN_size());
        } else if (cartoonInfo.getQuality() == 2) {
            task.setTotalSize(cartoonData.getL_size());
        }


        // The priority also serves as notification id, progress-callback id and first segment of
        // the cache path deleted on removal.
        task.setPriority(cartoonInfo.getPosition());
        task.setLocalPath(cartoonInfo.getChapterTitle());//名称
        task.setCoverPath(cartoonInfo.getSubtitle());//副标题
        task.setPageCount(cartoonInfo.getOffset());//用来存漫画的offset
        task.setPageTitle(cartoonInfo.getApiUrl());//存apiurl
        task.setFinishedCount(cartoonInfo.getQuality());//存品质
        task.setRetryCount(cartoonData.getChapterIndex());//用来存储章节顺序
        // speed holds the caller's count and state holds the chapter price.
        task.setSpeed(count);
        task.setState(cartoonInfo.getChapterPrice());
        normalGroup.add(task);

        if (listener != null) {
            listener.onTaskAdded(NORMAL_LIST, index, cartoonData, cartoonInfo, task);
        }
    }

    /**
     * Does nothing when the waiting list holds only its placeholder; an unknown id is logged and
     * ignored.
     */
    public void pauseTask(int taskId) {
        DownloadGroup normalGroup = getNormalGroup();
        //获得第一项的状态
        DownloadTask normalTask = normalGroup.get(0);
        if (!normalTask.isSelected()) {
            int index = normalGroup.indexOfId(taskId);
            if (index < 0) {
                Log.e("DownCartoonData", "pauseRestartTask not find id:" + taskId);
                return;
            }

            moveTaskToEnd(normalGroup.get(index));
        }
    }

    public void moveTaskToEnd(DownloadTask task) {

        // Counts the downloading or waiting tasks in the waiting list and hands that count to the
        // listener as the target index; the list itself is not reordered here. For example, 2
        // downloading tasks and 1 waiting task give 3.
        DownloadGroup group = getNormalGroup();
        int size = group.size();
        DownloadTask t;
        int pausedIndex = 0;
        for (int i = 0; i < size; i++) {
            t = group.get(i);
            if (t.isDownloading() || t.isWaiting()) {
                pausedIndex++;
                continue;
            }
        }

        if (listener != null) {
            listener.onTaskMoved(task, pausedIndex);
        }
    }

    /**
     * Returns false when only the placeholder is present or the id is missing, and true after the
     * listener and notification have been updated.
     */
    public boolean refreshDowningInfo(int taskId, ChapterLoader cartoonInfo, Context ctx) {

        DownloadGroup normalGroup = getNormalGroup();

        DownloadTask normalTask = normalGroup.get(0);
        if (normalTask.isSelected()) {
            //空项
            return false;
        }

        int index = normalGroup.indexOfId(taskId);
        if (index < 0) {
            Log.e("DownCartoonData", "refreshDowningInfo not find id:" + taskId);
            return false;
        }

        DownloadTask task = normalGroup.get(index);
        if (listener != null) {

            listener.onTaskRefreshed(NORMAL_LIST, index, normalGroup, task, cartoonInfo);
        }
        //没有剩余任务时取消通知,只剩一个时更新通知标题
        int size = normalGroup.size();
        // left starts at the list size and drops by one per paused task, and currentTask ends as
        // the last non-paused task. For example, 3 tasks with 2 paused give left 1, so the title
        // names the remaining task; all paused cancels the notification.
        final int leftCount = size;
        DownloadTask currentTask = null;
        int left = leftCount;
        DownloadTask tempTask;
        for (int i = 0; i < size; i++) {
            tempTask = normalGroup.get(i);
            if (tempTask.isPaused()) {
                //如果任务为暂停
                left--;
            } else {
                currentTask = tempTask;
            }
        }
        if (left <= 0) {
            NotificationHelper.cancelNotification(task.getPriority());
        } else if (left == 1) {
            String name = ctx.getResources().getString(R.string.down_loading) + " " + currentTask.getUrl();
            NotificationHelper.updateProgress(task.getPriority(), name, 0L, 0L, 3);
        }

        return true;
    }

    public void updateProgress(int nId, long cSize, Context context, int pageCount) {
        //如果该cartoon下载已结束
        if (finished) {
            return;
        }

        DownloadGroup normalGroup = getNormalGroup();
        int index = -1;
        index = normalGroup.indexOfId(nId);
        if (index == -1) {
            return;
        }

        DownloadTask task = normalGroup.get(index);
        // Marked downloading on every call, so countPending and moveTaskToEnd count it as active.
        task.markDownloading();
        long cSizePrev = task.getDownloadedSize();

        // The task's priority, not this object's cartoonId field, is what ProgressListener
        // receives.
        int cartoonId = task.getPriority();
        // cSize is an increment, not an absolute value; e.g. 300 already downloaded plus cSize 200
        // gives 500.
        task.addDownloadedSize(cSize);
        Log.d("down", "updateProgress,nId:" + nId + ",value:" + cSize + ",prevsize:" + cSizePrev + "cursize:" + task.getDownloadedSize() + "total:" + task.getTotalSize());
        // 更新UI
        if (listener != null) {
            listener.onTaskUpdated(NORMAL_LIST, index, cSize, task, pageCount);
        }
        // Recomputed across both lists on each progress call, so the cost grows with the number of
        // tasks.
        long finishedNum = countFinished();
        long progress = getCurrentBytes();
        long totalProgress = getTotalBytes();
        if (this.progressListener != null) {
            progressListener.onProgressChanged(cartoonId, finishedNum, progress, totalProgress);
        }
    }

    /**
     * 移除下载完成列表中指定下标的任务
     */
    public DownloadTask getDowningTask(int count) {
        // Removes the task rather than only reading it, forwarding removeTask=true to the
        // listener.
        return removeDowningTask(count, true);
    }

    /**
     * 根据下标移除下载完成列表中的任务,并删除其缓存目录
     */
    public DownloadTask removeDowningTask(int count, boolean removeTask) {
        // An index at or beyond the size returns null, and a selected item is refused with a log.
        // Otherwise the task is removed, the placeholder restored if the list emptied, the
        // listener told, and the cache directory deleted.
        DownloadTask task = null;
        DownloadGroup downingGroup = getDowningGroup();
        if (count < downingGroup.size()) {
            DownloadTask selectTask = downingGroup.get(count);
            if (selectTask.isSelected()) {
                Log.e("down", "默认项,不能改变");
            } else {
                task = downingGroup.removeAt(count);
                if (downingGroup.isEmpty()) {
                    downingGroup.add(downingPlaceholder);

                    if (listener != null) {
                        listener.onDefaultChanged(NORMAL_LIST, downingPlaceholder);
                    }
                }

                if (listener != null) {
                    listener.onTaskSelected(NORMAL_LIST, count, downingGroup, task, removeTask, count);
                }
                // Relative cache path built from priority and task id; e.g. priority 12 and id 305
                // give "12/305/".
                String path = task.getPriority() + File.separator + task.getTaskId() + File.separator;
                CartoonApiUtils.deleteUploadFile(path);
            }

        }

        return task;
    }

    /**
     * 移除等待列表中指定下标的任务
     */
    public DownloadTask removeNormalTask(int count, Context ctx, int count_1) {

        // Delegates with selected=true, which the listener receives as its isSelected argument.
        return removeNormalTaskAt(count, true, ctx, count_1);

    }

    /**
     * 根据下标移除等待列表中的任务,更新通知并删除其缓存目录
     */
    public DownloadTask removeNormalTaskAt(int index, boolean selected, Context ctx, int count) {
        // Uses the same guards as removeDowningTask. An emptied list cancels and removes the
        // notification; otherwise, while not finished, the title names the first remaining task,
        // followed by "etc" when more than one remains.
        DownloadTask task = null;
        DownloadGroup normalGroup = getNormalGroup();
        if (index < normalGroup.size()) {

            DownloadTask selectTask = normalGroup.get(index);
            if (selectTask.isSelected()) {
                Log.e("down", "默认项,不能改变");
            } else {
                task = normalGroup.removeAt(index);
                if (normalGroup.isEmpty()) {
                    normalGroup.add(normalPlaceholder);

                    if (listener != null) {
                        listener.onDefaultChanged(NORMAL_LIST, normalPlaceholder);
                    }
                    //列表已空,取消通知
                    NotificationHelper.cancelNotification(task.getPriority());
                    NotificationHelper.removeNotification(task.getPriority());
                } else {
                    if (!finished) {//如果未结束,则更新进度
                        long current = getCurrentBytes();
                        long total = getTotalBytes();
                        //多于一项时在标题后加"等"
                        DownloadTask temp = normalGroup.get(0);
                        String name = ctx.getResources().getString(R.string.down_loading) + " " + temp.getLocalPath();
                        int tempSize = normalGroup.size();
                        if (tempSize > 1) {
                            name += " " + ctx.getResources().getString(R.string.etc);
                        }
                        // The last argument is 1 here and in completeDownTask's in-progress
                        // branch, 2 on completion and 3 in refreshDowningInfo.
                        NotificationHelper.updateProgress(task.getPriority(), name, total, current, 1);
                    }
                }

                if (listener != null) {
                    listener.onTaskSelected(NORMAL_LIST, index, normalGroup, task, selected, count);
                }
                String path = task.getPriority() + File.separator + task.getTaskId() + File.separator;
                CartoonApiUtils.deleteUploadFile(path);
            }
        }

        return task;
    }

    /**
     * 将等待列表中的任务标记为完成并移入下载完成列表
     */
    public DownloadTask completeDownTask(int nId, Context mContext, int extra) {
        DownloadTask task = null;
        DownloadGroup normalGroup = getNormalGroup();
        int index = normalGroup.indexOfId(nId);
        if (index == -1) {
            return task;
        }
        // Returns null without side effects when the id is not in the waiting list.
        task = normalGroup.removeAt(index);

        if (task == null) {
            Log.e("down", "完成下载失败,index:" + index);
        } else {
            if (normalGroup.isEmpty()) {
                normalGroup.add(normalPlaceholder);
                if (listener != null) {
                    listener.onDefaultChanged(NORMAL_LIST, normalPlaceholder);
                }
            }
            DownloadGroup group = getDowningGroup();
            // Dropping the completed list's placeholder before appending makes the first item a
            // real task, so hasDowningTasks turns true.
            if (group.get(0).isSelected()) {//移除占位项
                group.removeAt(0);
            }
            task.markComplete();
            // Forcing downloaded to total makes byte totals count this chapter as fully done,
            // whatever increments arrived last.
            task.setDownloadedSize(task.getTotalSize());
            group.add(task);

            // A placeholder at the head means this completion emptied the waiting list, so the
            // notification shows total of total.
            if (normalGroup.get(0).isSelected()) {//等待列表已空,通知显示下载完成
                String name = mContext.getResources().getString(R.string.down_load_end);
                name = task.getLocalPath() + " " + name;

                long total = getTotalBytes();
                NotificationHelper.updateProgress(task.getPriority(), name, total, total, 2);

            } else {
                if (!finished) {//如果未结束,则更新进度
                    long current = getCurrentBytes();
                    long total = getTotalBytes();
                    //多于一项时在标题后加"等"
                    DownloadTask temp = normalGroup.get(0);
                    // This title joins localPath and url directly, unlike the one in
                    // removeNormalTaskAt.
                    String name = mContext.getResources().getString(R.string.down_loading) + " " + temp.getLocalPath() + temp.getUrl();
                    int tempSize = normalGroup.size();
                    if (tempSize > 1) {
                        name += " " + mContext.getResources().getString(R.string.etc);
                    }

                    NotificationHelper.updateProgress(task.getPriority(), name, total, current, 1);

                }
            }
            if (listener != null) {
                // index is the task's former position in the waiting list, although the list id
                // passed is DOWNING_LIST.
                listener.onTaskResumed(DOWNING_LIST, index, normalGroup, task, extra);
            }


        }

        return task;
    }

    public DownloadTask markTaskDone(int id) {
        // Marks the task waiting and returns it; an unknown id yields -1, which getNormalTaskAt
        // turns into null, so nothing changes.
        DownloadGroup group = getNormalGroup();
        int index = group.indexOfId(id);
        DownloadTask task = getNormalTaskAt(index);
        if (task != null) {
            task.markWaiting();
            if (listener != null) {
                listener.onTaskStateChanged(DOWNING_LIST, index, group, task);
            }
        }
        return task;
    }

    public DownloadTask getNormalTaskAt(int index) {
        DownloadTask task = null;
        DownloadGroup group = getNormalGroup();
        // Returns null for -1 or any index at or beyond the size.
        if (index < group.size() && index != -1) {
            task = group.get(index);
        }
        return task;
    }

    public DownloadTask getDowningTaskAt(int index) {
        DownloadTask task = null;
        DownloadGroup group = getDowningGroup();
        // Returns null for an index at or beyond the size.
        if (index < group.size()) {
            task = group.get(index);
        }
        return task;
    }

    public void setNormalGroup(DownloadGroup g) {
        // A null group is ignored. The placeholder field is not replaced, so a group set here
        // refills with the original placeholder when it empties.
        if (g != null) {
            normalGroup = g;
            lists.set(NORMAL_LIST, normalGroup);
        }
    }

    public void setDowningGroup(DownloadGroup g) {
        if (g != null) {
            downingGroup = g;
            lists.set(DOWNING_LIST, downingGroup);
        }
    }

    public void clearListener() {
        setListener((DownloadListener) null);
    }

    public boolean hasListener() {
        return listener != null;
    }

    /**
     * 下载任务相关操作监听器（通知UI）
     */
    public interface DownloadListener {
        /**
         * Called on the thread running the mutating method. The first int of every callback except
         * onTaskMoved is NORMAL_LIST or DOWNING_LIST.
         */
        void onTaskUpdated(int group, int index, long cSize, DownloadTask task, int pageCount);

        void onDefaultChanged(int list, DownloadTask task);

        void onTaskStateChanged(int lists, int index, DownloadGroup group, DownloadTask task);

        void onTaskRefreshed(int listId, int index, DownloadGroup group, DownloadTask task, ChapterLoader cartoonInfo);

        void onTaskSelected(int group, int index, DownloadGroup items, DownloadTask task, boolean isSelected, int count);

        void onTaskResumed(int list, int index, DownloadGroup group, DownloadTask task, int extra);

        void onTaskAdded(int list, int index, CartoonBookChapterInfo data, ChapterLoader info, DownloadTask task);

        void onTaskMoved(DownloadTask task, int pausdIndex);
    }

    /**
     * 下载进度监听器
     */
    public interface ProgressListener {
        /**
         * count comes from countFinished, progress and total from the byte sums, and cartoonId
         * from the task's priority.
         */
        void onProgressChanged(int cartoonId, long count, long progress, long total);
    }
}

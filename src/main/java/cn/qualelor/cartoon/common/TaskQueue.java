/*
 * A subclass supplies the id getters and the hooks. The queue only moves tasks between waitingList
 * and runningList and calls runTask, onComplete and onCancel at the right moment. waitingList and
 * waitingExtras are parallel: index i of one belongs with index i of the other, so every removal
 * goes through removeWaiting. A task is found again only by its three ids, so tasks with equal ids
 * are treated as one and the earliest match wins. complete and cancel each free at most one slot
 * and start at most one waiting task.
 */
package cn.qualelor.cartoon.common;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds running and waiting tasks keyed by book, volume and chapter id; at most maxConcurrent run
 * at once, the rest wait with their extras until a slot frees. Not synchronized, so callers use it
 * from one thread.
 */
public abstract class TaskQueue {
    public abstract int getBookId(Object task);
    public abstract int getVolumeId(Object task);
    public abstract int getChapterId(Object task);
    // whether a waiting task may be started
    public abstract boolean isTaskDone(Object task);
    public abstract void cancelTask(Object task);
    protected abstract void runTask(Context context, Object task, Object[] extras);
    public abstract void onCancel(Object task, Object result, Context context);
    protected abstract void onRelease(Object task, Object result, Context context);
    protected abstract void onComplete(Object task, Object result, Context context, boolean cached);

    protected List<Object> waitingList = new ArrayList<Object>();
    protected List<Object[]> waitingExtras = new ArrayList<Object[]>();
    protected List<Object> runningList = new ArrayList<Object>();
    protected int maxConcurrent;

    public TaskQueue(int maxConcurrent) {
        // A limit below 1 is raised to 1, so 0 or -3 both give 1 and at least one task can run.
        this.maxConcurrent = maxConcurrent < 1 ? 1 : maxConcurrent;
    }

    /**
     * Starts the task when a slot is free, else queues it with its extras.
     */
    public void addTask(Context context, Object task, Object[] extras) {
        Log.d("queue", "running:" + runningList.size() + ",waiting:" + waitingList.size());
        // The task is listed as running before runTask is called, so a runTask that finishes at
        // once and calls complete still finds it.
        if (runningList.size() < maxConcurrent) {
            runningList.add(task);
            runTask(context, task, extras);
        } else {
            // Waiting tasks keep their arrival order, and startNext scans them from the front.
            waitingList.add(task);
            waitingExtras.add(extras);
        }
    }

    /**
     * A linear search by the three ids: the first match wins, and -1 means none.
     */
    private int indexOf(List<Object> list, int bookId, int volumeId, int chapterId) {
        for (int i = 0; i < list.size(); i++) {
            Object task = list.get(i);
            if (getBookId(task) == bookId && getVolumeId(task) == volumeId
                    && getChapterId(task) == chapterId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes from both parallel lists at the same index, so they stay aligned.
     */
    private Object removeWaiting(int index) {
        waitingExtras.remove(index);
        return waitingList.remove(index);
    }

    /**
     * Takes a running task out, reports it done and starts the next ready one.
     */
    public Object complete(int bookId, int volumeId, int chapterId, Object result,
            Context context, boolean cached) {
        int index = indexOf(runningList, bookId, volumeId, chapterId);
        // An unknown or already finished task gives null and no callbacks.
        if (index < 0) {
            return null;
        }
        Object task = runningList.remove(index);
        // A waiting task with the same ids is dropped as well, so it does not run after this
        // result is in.
        index = indexOf(waitingList, bookId, volumeId, chapterId);
        if (index >= 0) {
            removeWaiting(index);
        }
        // onComplete runs before startNext, so the subclass sees this result before the next
        // task's runTask.
        onComplete(task, result, context, cached);
        startNext(context);
        return task;
    }

    /**
     * Takes a running or waiting task out and reports it cancelled; a freed slot starts the next.
     */
    public Object cancel(int bookId, int volumeId, int chapterId, Object result, Context context) {
        // started records whether a slot was held, because only then is there room to start
        // another task.
        boolean started = false;
        Object task;
        int index = indexOf(runningList, bookId, volumeId, chapterId);
        if (index >= 0) {
            task = runningList.remove(index);
            started = true;
        } else {
            // The waiting list is searched only when nothing running matches, so a task in both
            // lists is cancelled from the running one only.
            index = indexOf(waitingList, bookId, volumeId, chapterId);
            if (index < 0) {
                return null;
            }
            task = removeWaiting(index);
        }
        onCancel(task, result, context);
        if (started) {
            startNext(context);
        }
        return task;
    }

    protected void startNext(Context context) {
        // Starts at most one task: the first waiting task that isTaskDone accepts. Skipped tasks
        // keep their place; with waiting [A, B] and only B accepted, B runs and A stays first.
        if (runningList.size() < maxConcurrent) {
            for (int i = 0; i < waitingList.size(); i++) {
                if (isTaskDone(waitingList.get(i))) {
                    // The extras are read before removeWaiting, because the removal shifts both
                    // lists.
                    Object[] extras = waitingExtras.get(i);
                    Object task = removeWaiting(i);
                    runningList.add(task);
                    runTask(context, task, extras);
                    return;
                }
            }
        }
    }
}

/*
 * Limits how many tasks run at once and queues the rest. Each task is identified by the pair of
 * its group key and task index, both supplied by subclasses; submit starts a task at once while
 * runningList holds fewer than maxConcurrent entries, and otherwise appends it to waitingList and
 * records its params in groupMap under that pair. completeTask, cancelTask and releaseTask take a
 * task out of runningList, call the matching hook and then startNext, which starts the first
 * waiting task that isReady accepts. No method is synchronized, so the lists and map must only be
 * touched from one thread at a time.
 */
package cn.qualelor.cartoon.common;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class TaskQueue2<T,Params,Result> {
    /**
     * Together these two values identify a task; lookups compare both, and a repeated pair matches
     * the earliest entry in a list.
     */
    public abstract int getGroupKey(T task);
    public abstract int getTaskIndex(T task);
    protected abstract void startTask(Context context, T task, Params... params);
    protected abstract void onComplete(T task, Result result, Context context);
    protected abstract void onCancel(T task, Result result, Context context);
    protected abstract void onRelease(T task, Result result, Context context);
    public abstract void onTaskAdded(T task);
    public abstract boolean isReady(T task);
    
    protected List<T> waitingList = new ArrayList<T>();
    protected List<T> runningList = new ArrayList<T>();
    
    /**
     * Holds the params of one group, keyed by task index; a second addTask with the same pair
     * replaces the earlier params.
     */
    protected class TaskGroup{
        public HashMap<Integer, Params[]> paramsByIndex = 
            new HashMap<Integer, Params[]>();
    }
    
    protected HashMap<Integer, TaskGroup> groupMap = 
        new HashMap<Integer, TaskGroup>();
    
    protected int maxConcurrent;
    
    /**
     * A negative limit becomes 1; zero is kept, in which case submit queues every task and
     * startNext starts none.
     */
    public TaskQueue2(int maxConcurrent) {
        this.maxConcurrent = maxConcurrent;
        if(this.maxConcurrent < 0){
            this.maxConcurrent = 1;
        }
    }
    protected TaskGroup findGroup(T task){
        return groupMap.get(getGroupKey(task));
    }
    protected TaskGroup getGroup(int groupKey){
        return groupMap.get(groupKey);
    }
    /**
     * Returns null when the task was never queued through addTask, since tasks started directly by
     * submit have no params entry.
     */
    protected Params[] getParams(T task){
        
    	Params[] paramsAt;
    	TaskGroup group = findGroup(task);
        if(group == null){
            paramsAt = null;
        } else {
            int taskIndex = getTaskIndex(task);
            paramsAt = group.paramsByIndex.get(taskIndex);
        }
        return paramsAt;
    }
    
    protected Params[] getParamsAt(int groupKey, int taskIndex){
        TaskGroup group = getGroup(groupKey);
        return group == null ? 
                null : group.paramsByIndex.get(taskIndex);
    }
    
    /**
     * onTaskAdded is called after the task is already in waitingList but before its params are
     * recorded.
     */
    public void addTask(T task, Params... params){
        waitingList.add(task);
        onTaskAdded(task);
        
        int groupKey = getGroupKey(task);
        
        TaskGroup group = findGroup(task);
        int taskIndex = getTaskIndex(task);
        if(group == null){
            TaskGroup taskGroup = new TaskGroup();
            taskGroup.paramsByIndex.put(taskIndex, params);
            groupMap.put(groupKey, taskGroup);
        } else {
            group.paramsByIndex.put(taskIndex, params);
        }
    }
    
    protected void runTask(Context context, T task, Params... params){
        runningList.add(task);
        startTask(context, task, params);
    }
    
    /**
     * Only the running count is checked, so a new task can start while unready tasks still wait;
     * with maxConcurrent 2 and two running, the task is queued instead.
     */
    public void submit(Context context, T task, Params... params){
        int nExecuteSize = runningList.size();
        Log.d("queue", "nExecuteSize:" + nExecuteSize + ",mWaitDownContent--" + waitingList.size());
        if(nExecuteSize < maxConcurrent){
            runTask(context, task, params);
        } else {         
            addTask(task, params);
        }
    }
    
    public int indexOfWaiting(int groupKey, int taskIndex){
        for(int i = 0, size = waitingList.size(); i < size; i++){
            T task = waitingList.get(i);
            if(getGroupKey(task) == groupKey && getTaskIndex(task) == taskIndex){
                return i;
            }
        }
        return -1;
    }
    
    public int indexOfRunning(int groupKey, int taskIndex){
        for(int i = 0, size =  runningList.size(); i < size; i++){
            T task = runningList.get(i);
            if(getGroupKey(task) == groupKey && getTaskIndex(task) == taskIndex){
                return i;
            }
        }
        return -1;
    }
    public T getWaiting(int groupKey, int taskIndex){
        int index = indexOfWaiting(groupKey, taskIndex);
        return index < 0 ? null : waitingList.get(index);
    }
    public T removeWaiting(int groupKey, int taskIndex){
        int index = indexOfWaiting(groupKey, taskIndex);
        return index < 0 ? null : waitingList.remove(index);
    }
    public T getRunning(int groupKey, int taskIndex){
        int index = indexOfRunning(groupKey, taskIndex);
        return index < 0 ? null : runningList.get(index);
    }
    /**
     * True while a task is running or while params are recorded for the pair, which covers queued
     * tasks and tasks started from the queue that have not been completed or cancelled.
     */
    public boolean contains(int groupKey, int taskIndex){
        return indexOfRunning(groupKey, taskIndex) > -1 || 
            getParamsAt(groupKey, taskIndex) != null;
    }
    /**
     * Returns null and changes nothing when no running task has the pair; a waiting task with the
     * same pair then stays queued.
     */
    public T completeTask(int groupKey, int taskIndex, Result result, 
            Context context){
        T task;
        int index = indexOfRunning(groupKey, taskIndex);
        if(index < 0){
            task = null;
        } else {
            task = runningList.remove(index);
            // A completed task is also removed from waiting, and its params are dropped.
            index = indexOfWaiting(groupKey, taskIndex);
            if(index >= 0){
                waitingList.remove(index);
            }
            removeGroupEntry(groupKey, taskIndex);
            System.out.println("---wait size ----"+waitingList.size());
            // onComplete runs before startNext, so the hook sees the freed slot not yet refilled.
            onComplete(task, result, context);
            startNext(context);
        }
        return task;
    }
    /**
     * The group is dropped once its last params entry is removed, so an empty TaskGroup never
     * stays in groupMap.
     */
    public void removeGroupEntry(int groupKey, int taskIndex){
        TaskGroup group = getGroup(groupKey);
        if(group != null){
            group.paramsByIndex.remove(taskIndex);
            if(group.paramsByIndex.isEmpty()){
                groupMap.remove(groupKey);
            }
        } else {
            groupMap.remove(groupKey);
        }
    }
    
    public T getTask(int groupKey, int taskIndex){
        T task;
        int index = indexOfRunning(groupKey, taskIndex);
        if(index > -1){
            task = runningList.get(index);
        } else {
            index = indexOfWaiting(groupKey, taskIndex);
            task = index < 0 ? null : waitingList.get(index);
        }
        return task;
    }
    
    /**
     * A running match is preferred over a waiting one; cancelling a waiting task frees no slot, so
     * startNext is called only for a running one.
     */
    public T cancelTask(int groupKey, int taskIndex, Result result, 
            Context context){
        T task;
        boolean started = false;
        int index = indexOfRunning(groupKey, taskIndex);
        if(index > -1){
            task = runningList.remove(index);
            started = true;
        } else {
            index = indexOfWaiting(groupKey, taskIndex);
            if(index < 0){
                return null;
            }
            task = waitingList.remove(index);
        }
        removeGroupEntry(groupKey, taskIndex);
        onCancel(task, result, context);
        if(started){
            startNext(context);
        }
        return task;
    }
    
    // starts the first ready waiting task if there is a free slot; always returns null
    protected T startNext(Context context){
        // Starts at most one task per call, the first ready one in waiting order; if none is
        // ready, the waiting tasks stay queued until a later call.
        int size = waitingList.size();
        Log.d("queue", "nextTask wait size:" + size);
        if(size > 0 ){
        	
        	 size = runningList.size();
        	 Log.d("queue", "nextTask execute size:" + size);
	     	 if(size < maxConcurrent){
	     		int index = -1;
	     		for(int i = 0; i < waitingList.size(); i++){
	                    if(isReady(waitingList.get(i))){
	                        index = i;
	                        break;
	                    }
	                }
	     		if(index != -1){
	     			T nextTask = waitingList.remove(index);
	     			// Params come from groupMap, which is why a queued task keeps its entry there
	     			// while it runs.
	     			runTask(context, nextTask, getParams(nextTask));
	     		}
        	}
        }
        return null;
    }
    /**
     * Unlike completeTask, the params entry and any waiting duplicate are kept, so contains can
     * still report true for the pair afterwards.
     */
    public void releaseTask(int groupKey, int taskIndex, Result result, Context context){
        int index = indexOfRunning(groupKey, taskIndex);
        if(index >= 0){
            T task = runningList.remove(index);
            onRelease(task, result, context);
            startNext(context);
        }
    }
    
    public boolean hasPending(){
        return runningList.size() > 0 || waitingList.size() > 0;
    }   
}

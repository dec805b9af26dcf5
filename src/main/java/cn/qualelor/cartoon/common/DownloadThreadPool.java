/*
 * Runs DownloadTask instances on a ThreadPoolExecutor: as the tasks' ExecutionListener, it
 * receives each task when its execute is called and submits it to the executor, whose worker
 * threads call the task's run. Every constructor ends in initExecutor, either directly or through
 * a chain that fills in the default pool sizes, an ArrayBlockingQueue of the given capacity and a
 * rejection handler chosen from RejectPolicy. Overriding one of the protected init methods changes
 * how the executor is built for the constructors that route through it.
 */
package cn.qualelor.cartoon.common;

import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * a thread pool for task execute
 * 
 */
public class DownloadThreadPool implements DownloadTask.ExecutionListener {

    /**
     * With the defaults, three tasks start threads, the next two wait in the queue and two more
     * start extra threads up to five, so seven tasks fit at once and an eighth concurrent one is
     * rejected; extra threads exit after three idle seconds.
     */
    public static final int CORE_POOL_SIZE = 3;
    public static final int MAX_POOL_SIZE = 5;
    public static final long KEEP_ALIVE_TIME = 3;
    public static final int DEFAULT_QUEUE_CAPACITY = 2;
    public static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;


    /**
     * Maps onto the standard ThreadPoolExecutor policies in createHandler: throw, run on the
     * submitting thread, drop the oldest queued task, or drop the new one.
     */
    public static enum RejectPolicy {
        DownMoreTask_ThrowException, DownMoreTask_Repeat, DownMoreTask_DiscardOld, DownMoreTask_Discard
    }

    protected ThreadPoolExecutor executor;

    public DownloadThreadPool() {
        initDefault();
    }

    /**
     * uses a work queue of DEFAULT_QUEUE_CAPACITY
     * 
     * @param policy a reject execution policy
     */
    public DownloadThreadPool(RejectPolicy policy) {
        initWithPolicy(policy);
    }

    /**
     * uses a work queue of queueCapacity
     * 
     * @param queueCapacity capacity of the work queue
     * @param policy a reject execution policy
     */
    public DownloadThreadPool(int queueCapacity,
            RejectPolicy policy) {
        initWithSizeAndPolicy(queueCapacity, policy);
    }

    public DownloadThreadPool(
            int corePoolSize, int maximumPoolSize,
            long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue,
            RejectedExecutionHandler handler) {
        initExecutor(corePoolSize, maximumPoolSize,
                keepAliveTime, unit, workQueue, handler);
    }
    
    /**
     * uses a work queue of queueCapacity
     * 
     * @param queueCapacity capacity of the work queue
     * @param handler a reject execution handler
     */
    public DownloadThreadPool(int queueCapacity,
            RejectedExecutionHandler handler) {
        initWithQueueSize(queueCapacity, handler);
    }

    public DownloadThreadPool(
            BlockingQueue<Runnable> workQueue,
            RejectedExecutionHandler handler) {
        initWithQueue(workQueue, handler);
    }

    protected RejectedExecutionHandler createHandler(RejectPolicy policy) {
        RejectedExecutionHandler handler = null;
        switch (policy) {
            case DownMoreTask_ThrowException:
                handler = new ThreadPoolExecutor.AbortPolicy();
                break;
            case DownMoreTask_Repeat:
                handler = new ThreadPoolExecutor.CallerRunsPolicy();
                break;
            case DownMoreTask_DiscardOld:
                handler = new ThreadPoolExecutor.DiscardOldestPolicy();
                break;
            case DownMoreTask_Discard:
                handler = new ThreadPoolExecutor.DiscardPolicy();
                break;
        }
        return handler;
    }

    /**
     * The default setup uses a queue of DEFAULT_QUEUE_CAPACITY with DiscardPolicy, so a rejected
     * task is dropped silently and none of its completion callbacks fire.
     */
    protected void initDefault() {
        initWithPolicy(
                RejectPolicy.DownMoreTask_Discard);
    }

    protected void initWithPolicy(RejectPolicy policy) {
        initWithSizeAndPolicy(DEFAULT_QUEUE_CAPACITY, policy);
    }

    protected void initWithSizeAndPolicy(int queueSize,
            RejectPolicy policy) {
        initWithQueueSize(queueSize,
                createHandler(policy));
    }

    /**
     * queueSize must be at least one, since ArrayBlockingQueue throws IllegalArgumentException for
     * smaller capacities.
     */
    protected void initWithQueueSize(int queueSize,
            RejectedExecutionHandler handler) {
        BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(
                queueSize);
        initWithQueue(workQueue, handler);
    }

    protected void initWithQueue(
            BlockingQueue<Runnable> workQueue,
            RejectedExecutionHandler handler) {
        initExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
                KEEP_ALIVE_UNIT, workQueue, handler);
    }

    // the rejection handler is passed on to the executor
    protected void initExecutor(int corePoolSize, int maximumPoolSize,
            long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue,
            RejectedExecutionHandler handler) {
        // The executor is built with the handler, so rejected tasks follow the chosen policy.
        executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize,
                keepAliveTime, unit, workQueue, handler);
    }

    //打印任务执行，加到队列
    @Override
    public void onTaskExecute(DownloadTask.TaskResult result) {
    	Log.d("DownLoadTaskPool", "execute 111");
    	
        // With CallerRunsPolicy a rejected task runs right here, on the thread that called
        // DownloadTask.execute, blocking it until doInBackground finishes.
        executor.execute(result.task);
    }

    /**
     * Leaves the executor untouched, so a cancelled task that is queued or running still runs
     * doInBackground, and its result is then routed to onCancelledWithResult.
     */
    @Override
    public void onTaskCancel(DownloadTask.TaskResult result) {

    }

}

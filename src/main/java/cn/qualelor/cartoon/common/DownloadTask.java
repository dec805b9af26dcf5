/*
 * Runs one unit of work in the style of AsyncTask. execute marks the task RUNNING, calls
 * onPreExecute on the caller's thread and passes a TaskResult holding the params to the
 * ExecutionListener, which must arrange for run to be called. run passes those params to
 * doInBackground and posts the result through one static Handler shared by all tasks; that Handler
 * then calls onPostExecute, or onCancelledWithResult if cancel was called. publishProgress reaches
 * onProgressUpdate through the same Handler, and the atomic cancelled and resultDelivered flags
 * are shared by the calling thread, the worker and the Handler's thread.
 */
package cn.qualelor.cartoon.common;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A simple task similar to {@link android.os.AsyncTask}, handed to an
 * {@link ExecutionListener} for execution.
 */
@SuppressWarnings("rawtypes")
public abstract class DownloadTask<Params, Progress, Result> implements
        Runnable {

    /**
     * Receives the task's TaskResult on execute and on cancel; the listener chooses the thread on
     * which run is called.
     */
    public interface ExecutionListener {

        public void onTaskExecute(TaskResult result);

        public void onTaskCancel(TaskResult result);
    }

    public static enum Status2 {
        PENDING, RUNNING, FINISHED
    }

    /**
     * Pairs a task with a varargs payload so one Message can carry params, progress values or a
     * single result; for a result, data holds one element and the handler reads data[0].
     */
    public static class TaskResult<Data> {
        public final DownloadTask task;

        public final Data[] data;

        public TaskResult(DownloadTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

  
    protected static final int MESSAGE_POST_RESULT = 0x1;
    protected static final int MESSAGE_POST_PROGRESS = 0x2;

    /**
     * Created when the class is initialised; the no-argument Handler constructor binds it to that
     * thread's Looper, so onProgressUpdate and the result callbacks run on whichever thread first
     * loads this class, and that thread needs a Looper.
     */
    private static final InternalHandler handler = new InternalHandler();

    private final AtomicBoolean cancelled = new AtomicBoolean();
    /**
     * Set just before the result is posted; once true, cancel returns false and finish posts
     * nothing more until execute resets it.
     */
    private final AtomicBoolean resultDelivered = new AtomicBoolean();

    private volatile Status2 status = Status2.PENDING;

    private ExecutionListener callback = null;

    private TaskResult<Params> taskData = null;

    public DownloadTask(ExecutionListener callback) {
        this.callback = callback;
        init();
    }

    protected void init() {
    }

    public final DownloadTask<Params, Progress, Result> execute(Params... params) {
        Log.d( "DownLoadTask", "execute 111" );
        if (status == Status2.RUNNING) {
            throw new IllegalStateException(
                    "Cannot execute task: the task is already running.");
        }

        status = Status2.RUNNING;
        resultDelivered.set(false);

        onPreExecute();

        // taskData is built only on the first call, so params given to a later execute of a
        // finished task are not used and the first ones run again.
        if (taskData == null) {
            taskData = new TaskResult<Params>(this, params);
        }
     
        Log.d( "DownLoadTask", "execute 222" );
        if (callback != null) {
            callback.onTaskExecute(taskData);
           
        }
        return this;
    }

    protected abstract Result doInBackground(Params... params);

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onCancelled() {
    }

    protected void onCancelledWithResult(Result result) {
        onCancelled();
    }

    /**
     * Does nothing once cancel has been called; otherwise the values reach onProgressUpdate on the
     * handler's thread.
     */
    public void publishProgress(Progress... values) {
        if (!isCancelled()) {
            handler.obtainMessage(
                    MESSAGE_POST_PROGRESS,
                    new TaskResult<Progress>(
                            DownloadTask.this, values)).sendToTarget();
        }
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    public final Status2 getStatus() {
        return status;
    }

    /**
     * The cancelled flag is set even when false is returned, so a result posted but not yet
     * handled still goes to onCancelledWithResult.
     */
    public final boolean cancel() {
        cancelled.set(true);
        if (resultDelivered.get()) {
            return false;
        }

        if (callback != null) {
            callback.onTaskCancel(taskData);
        }
        return true;
    }

    @Override
    public void run() {
        Log.d( "DownLoadTask", "run" );
        // Depends on taskData stored by execute, so the task must reach a worker only through
        // execute.
        finish(doInBackground(taskData.data));
    }

    private void finish(Result result) {
        if (!resultDelivered.get())
            postResult(result);
    }

    private Result postResult(Result result) {
        resultDelivered.set(true);
        handler.obtainMessage(MESSAGE_POST_RESULT,
                new TaskResult<Result>(DownloadTask.this,
                        result)).sendToTarget();
        return result;
    }

    /**
     * Runs on the handler's thread; status becomes FINISHED before either callback is called.
     */
    private void finishTask(Result result) {
        status = Status2.FINISHED;
        if (isCancelled()) {
            onCancelledWithResult(result);
        } else {
            onPostExecute(result);
        }
    }

    @SuppressWarnings("unchecked")
    private static class InternalHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            TaskResult result = (TaskResult) msg.obj;
            switch (msg.what) {
                case MESSAGE_POST_RESULT: {
                    result.task.finishTask(result.data[0]);
                    break;
                }
                case MESSAGE_POST_PROGRESS:
                    result.task.onProgressUpdate(result.data);
                    break;
            }
        }
    }
}

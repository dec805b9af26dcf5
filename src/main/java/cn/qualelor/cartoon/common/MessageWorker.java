/*
 * A subclass overrides doInBackground to fill in the message; the on* hook that matches its what
 * then runs on the main thread. The set* helpers choose that hook by setting what and obj. The
 * message comes from the handler before the work starts, so a body that sets nothing leaves
 * WHAT_FAILURE and reaches onFailure. An Exception never leaves the worker thread: it becomes
 * WHAT_EXCEPTION with an ApiException in obj. The params bundle is created lazily and read by both
 * threads without locking.
 */
package cn.qualelor.cartoon.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground on a worker thread, then hands its message to the main thread, where
 * dispatchMessage sends it to onStart, onResult, onError, onException or onFailure by what the
 * background step set on it.
 */
public abstract class MessageWorker {
    protected static final int WHAT_FAILURE = 0;
    protected static final int WHAT_RESULT = 1;
    protected static final int WHAT_START = 2;
    protected static final int WHAT_ERROR = 3;
    protected static final int WHAT_EXCEPTION = 4;

    /**
     * One cached pool shared by all workers: threads are created as needed and reused, with no
     * fixed limit on how many run at once.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Bound to the main looper, so dispatchMessage and every on* hook run on the UI thread,
     * whatever thread sent the message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            MessageWorker.this.dispatchMessage(msg);
        }
    };

    private Bundle bundle;

    public Bundle getParams() {
        // Created on the first call, so a worker that never uses params allocates no bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public void start2() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // obtainMessage ties the message to handler. Its starting what, WHAT_FAILURE, is
                // the answer when doInBackground sets nothing.
                Message msg = handler.obtainMessage(WHAT_FAILURE);
                try {
                    doInBackground(msg);
                } catch (ApiException e) {
                    msg.what = WHAT_EXCEPTION;
                    msg.obj = e;
                } catch (Exception e) {
                    msg.what = WHAT_EXCEPTION;
                    msg.obj = ApiException.wrap(e);
                }
                // Sent after both the normal path and the caught-exception path.
                handler.sendMessage(msg);
            }
        });
    }

    protected void doInBackground(Message msg) throws ApiException {
    }

    /**
     * Any what outside 1..4, including WHAT_FAILURE (0), goes to onFailure.
     */
    protected void dispatchMessage(Message msg) {
        switch (msg.what) {
            case WHAT_RESULT:
                onResult(msg);
                break;
            case WHAT_START:
                onStart(msg);
                break;
            case WHAT_ERROR:
                onError(msg);
                break;
            case WHAT_EXCEPTION:
                onException(msg);
                break;
            default:
                onFailure(msg);
                break;
        }
    }

    protected void setResult(Message msg, Object result) {
        msg.what = WHAT_RESULT;
        msg.obj = result;
    }

    protected void setStart(Message msg, Object error) {
        msg.what = WHAT_START;
        msg.obj = error;
    }

    protected void setError(Message msg, Object result, String errorMsg) {
        msg.what = WHAT_ERROR;
        msg.obj = result;
        // The error text travels in the message's data bundle under errorMsg, beside obj.
        msg.getData().putString("errorMsg", errorMsg);
    }

    protected void sendError(Message msg, Object error) {
        // Only marks the message as WHAT_FAILURE with error in obj; start2 does the actual
        // sending.
        msg.what = WHAT_FAILURE;
        msg.obj = error;
    }

    /**
     * The hooks do nothing by default, so a subclass overrides only the outcomes it handles.
     */
    protected void onStart(Message msg) {
    }

    protected void onResult(Message msg) {
    }

    protected void onError(Message msg) {
    }

    protected void onException(Message msg) {
    }

    protected void onFailure(Message msg) {
    }
}

/*
 * Starts the adapter's highlight fade on the held row's overlay; it is posted to the UI thread
 * because Timer tasks run on a background thread.
 */
package cn.qualelor.cartoon.adapter;

class HighlightRunnable implements Runnable {
    private final HighlightTimerTask task;

    HighlightRunnable(HighlightTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.viewHolder.highlightLayout.startAnimation(task.adapter.highlightAnimation);
    }
}

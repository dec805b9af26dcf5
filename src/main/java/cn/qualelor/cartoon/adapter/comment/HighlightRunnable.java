/*
 * Starts the highlight fade-out animation on the task's row overlay; it runs on the UI thread.
 */
package cn.qualelor.cartoon.adapter.comment;

class HighlightRunnable implements Runnable {

    final HighlightTask task;

    HighlightRunnable(HighlightTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.holder.highlightLayout.startAnimation(task.animation);
    }

}

/*
 * Runnable whose run method does nothing, paired with an empty TaskCallback interface.
 */
package cn.qualelor.cartoon.ui.task;

public class Task implements Runnable {
    public interface TaskCallback {
    }
    @Override
    public void run() {

    }
}

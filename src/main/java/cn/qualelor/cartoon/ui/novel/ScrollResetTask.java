/*
 * Jumps the contribution scroll view back to the top with no animation. AutoScrollTask posts this
 * 500 ms after its index wraps.
 */
package cn.qualelor.cartoon.ui.novel;

/** 重置滚动位置任务 */
class ScrollResetTask implements Runnable {
    final AutoScrollTask scrollTask;

    ScrollResetTask(AutoScrollTask task) {
        scrollTask = task;
    }

    @Override
    public void run() {
        scrollTask.novelFragment.contributionScroll.scrollTo(0, 0);
    }
}

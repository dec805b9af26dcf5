package cn.qualelor.cartoon.ui.novel;

/**
 * Scrolls the contribution list back to the top.
 * <p>
 * Scheduled by {@link AutoScrollTask2} after it passes the last entries.
 * </p>
 */
class ScrollResetTask2 implements Runnable {

	final AutoScrollTask2 task;

	ScrollResetTask2(AutoScrollTask2 task) {
		this.task = task;
	}

	@Override
	public void run() {
		// The jump is instant, not smooth, so the repeated top entries hide the jump back to the
		// top.
		task.activity.contributionScrollView.scrollTo(0, 0);
	}
}

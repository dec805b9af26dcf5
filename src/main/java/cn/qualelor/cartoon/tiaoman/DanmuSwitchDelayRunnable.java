/*
 * Posted by DanmuSwitchClickListener after it enables danmaku; pauses the engine through that
 * listener's activity.
 */
package cn.qualelor.cartoon.tiaoman;

class DanmuSwitchDelayRunnable implements Runnable {

	private final DanmuSwitchClickListener listener;

	DanmuSwitchDelayRunnable(DanmuSwitchClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.pauseDanmaku();
	}
}

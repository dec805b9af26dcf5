/*
 * Delayed task posted once the upload queue is empty; it calls loadHotList(true) on the square
 * fragment.
 */
package cn.qualelor.cartoon.home;

class ReloadTask implements Runnable {
	final PublishTaskListener listener;

	ReloadTask(PublishTaskListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {

		listener.outer.fragment.loadHotList(true);

	}
}

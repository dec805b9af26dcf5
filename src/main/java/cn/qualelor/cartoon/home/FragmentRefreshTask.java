/*
 * Delayed task posted by PublishTaskListener after an upload ends; it asks the square fragment to
 * reload its upload status.
 */
package cn.qualelor.cartoon.home;

class FragmentRefreshTask implements Runnable {
	final PublishTaskListener listener;
	
	FragmentRefreshTask(PublishTaskListener listener){
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.outer.fragment.loadUploadStatus();
	}
}

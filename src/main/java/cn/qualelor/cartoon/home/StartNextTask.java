/*
 * Delayed task that starts the head of the upload queue, if there is one. The finished upload was
 * removed before this task was posted, so the head is the next waiting upload.
 */
package cn.qualelor.cartoon.home;

class StartNextTask implements Runnable {
	final PublishTaskListener listener;
	
	StartNextTask(PublishTaskListener listener){
		this.listener = listener;
	}
	
	@Override
	public void run() {
		if (listener.outer.publishQueue.size() > 0) {
			listener.outer.publishQueue.get(0).startPrepareUpload();
		}
	}

}

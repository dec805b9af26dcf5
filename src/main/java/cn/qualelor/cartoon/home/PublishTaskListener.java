/*
 * Progress callback attached to each queued upload by SquarePublishManager.enqueue. On status 2 or
 * 3 it removes its upload from the queue. After 1500 ms it then refreshes the fragment, starts the
 * next upload and, if the queue became empty, reloads the hot list. Every call, whatever the
 * status, also forwards the percent to the fragment.
 */
package cn.qualelor.cartoon.home;

import cn.qualelor.cartoon.model.PublishUploader;

class PublishTaskListener implements PublishUploader.ProgressCallback {

	final PublishUploader task;
	final SquarePublishManager outer;
	
	PublishTaskListener(SquarePublishManager outer, PublishUploader task){
		this.outer = outer;
		this.task = task;
	}
	
	@Override
	public void onProgress(int status, double percent) {
		switch (status) {
		case 2:
		case 3:
			outer.publishQueue.remove(task);
			if (outer.fragment != null) {
				outer.handler.postDelayed(new FragmentRefreshTask(this),
						1500);
			}
			outer.handler.postDelayed(new StartNextTask(this), 1500);

			if (outer.publishQueue.size() == 0) {
				if (outer.fragment != null) {
					outer.handler.postDelayed(
							new ReloadTask(this), 1500);
				}
			}
			break;
		}
		if (outer.fragment != null) {
			outer.fragment.updateUploadProgress(percent);
		}
	}
}

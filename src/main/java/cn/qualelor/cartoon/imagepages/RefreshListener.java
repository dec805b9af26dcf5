/*
 * In scroll reading mode, pulling down at the top of the list asks the activity to load the
 * previous chapter. If switchChapter fails, the refresh indicator is ended at once. Other modes
 * ignore the pull.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.widget.AutoListView;

class RefreshListener implements AutoListView.OnRefreshListener {
	
	final ImagePagerActivity activity;
	
	RefreshListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		
		if(activity.readMode == ImagePagerActivity.READ_MODE_SCROLL){
			activity.loadDirection = ImagePagerActivity.LOAD_CURRENT;
			activity.loadDirection = ImagePagerActivity.LOAD_PREVIOUS;
			boolean isSuccess = activity.switchChapter(ImagePagerActivity.LOAD_PREVIOUS, false, false, 0);
			if(!isSuccess){
				activity.scrollListView.onRefreshComplete();
			}
		}
	}

}

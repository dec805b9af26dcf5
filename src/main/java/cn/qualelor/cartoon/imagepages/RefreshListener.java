package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.widget.AutoListView;

/**
 * Pulling down in list mode loads the previous page. The refresh indicator is cleared here only if
 * that load could not start.
 */
class RefreshListener implements AutoListView.OnRefreshListener {
	
	final ImagePagerActivity activity;
	
	RefreshListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		
		if(activity.readMode == 1){
			activity.loadDirection = 0;
			activity.loadDirection = -1;
			boolean isSuccess = activity.switchChapter(-1, false, false, 0);
			if(!isSuccess){
				activity.scrollListView.onRefreshComplete();
			}
		}
	}

}

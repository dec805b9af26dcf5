package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.widget.AutoListView;

/**
 * Loading more in list mode saves progress and then loads the next page. If the load cannot start,
 * the list is told there is no more data.
 */
class LoadMoreListener implements AutoListView.OnLoadListener {

	final ImagePagerActivity activity;
	
	LoadMoreListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoad() {

		if(activity.readMode == 1){
			activity.loadDirection = 1;
			activity.loadDirection = 0;
			activity.saveReadingProgress();
			boolean isSuccess = activity.switchChapter(1, false, false, 0);
			if(!isSuccess){
				activity.scrollListView.onLoadComplete();
				activity.scrollListView.setResultSize(0);
			}
		}
	}

}

/*
 * In scroll reading mode, pulling past the end of the list saves the reading position and asks the
 * activity to load the next chapter. If switchChapter reports failure, the list's loading state is
 * ended and its result size is set to 0. Other modes ignore the pull.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.widget.AutoListView;

class LoadMoreListener implements AutoListView.OnLoadListener {

	final ImagePagerActivity activity;
	
	LoadMoreListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoad() {

		if(activity.readMode == ImagePagerActivity.READ_MODE_SCROLL){
			activity.loadDirection = ImagePagerActivity.LOAD_NEXT;
			activity.loadDirection = ImagePagerActivity.LOAD_CURRENT;
			activity.saveReadingProgress();
			boolean isSuccess = activity.switchChapter(ImagePagerActivity.LOAD_NEXT, false, false, 0);
			if(!isSuccess){
				activity.scrollListView.onLoadComplete();
				activity.scrollListView.setResultSize(0);
			}
		}
	}

}

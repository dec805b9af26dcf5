/*
 * Closes the image pager and chapter activities through ActivityStackManager, then finishes this
 * recommendation page, so that reading ends in one step.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.imagepages.ImagePagerActivity;

class ReadFinishedCloseClickListener implements View.OnClickListener {

	final ReadFinishedRecommend recommend;

	ReadFinishedCloseClickListener(ReadFinishedRecommend recommend) {
		this.recommend = recommend;
	}

	@Override
	public void onClick(View v) {
		ActivityStackManager.getInstance().finishActivities(ImagePagerActivity.class);
		ActivityStackManager.getInstance().finishActivities(BookChapterActivity.class);
		// The reader screens are closed before this page, so that finishing it does not land back
		// on them.
		recommend.finish();
	}
}

/*
 * On a successful IP location lookup, stores the reported province in the author list activity's
 * replyTarget field; errors leave it unchanged.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.request.IpLocationTask;

class BookAuthorInfoCallback implements IpLocationTask.IpLocationListener {
	final BookAuthorCommentListActivity activity;

	BookAuthorInfoCallback(BookAuthorCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String location, String ip, String province, String extra) {
		activity.replyTarget = province;
	}

	@Override
	public void onError() {
	}
	
}

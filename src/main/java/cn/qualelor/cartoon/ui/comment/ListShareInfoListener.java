/*
 * Stores the url from the location task as the list screen's quoteText; province, city and the
 * second url are ignored, and errors change nothing.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.request.IpLocationTask.IpLocationListener;

class ListShareInfoListener implements IpLocationListener {

	final BookCommentListActivity activity;

	ListShareInfoListener(BookCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String province, String city, String url, String urlWei) {
		activity.quoteText = url;
	}

	@Override
	public void onError() {
	}
}

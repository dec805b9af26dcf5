/*
 * Keeps the url from the location task as the details screen's shareUrl; the other values are
 * ignored, and on error shareUrl is left as it was.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.request.IpLocationTask.IpLocationListener;

class ShareUrlListener implements IpLocationListener {

	final BookCommentDetailsActivity activity;

	ShareUrlListener(BookCommentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String province, String city, String url, String urlWei) {
		activity.shareUrl = url;
	}

	@Override
	public void onError() {
	}
}

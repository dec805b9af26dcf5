/*
 * Stores the region id from a successful IpLocationTask lookup as the fragment's shareId, which is
 * sent with each posted comment; on error shareId keeps its earlier value.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.request.IpLocationTask;

class ShareInfoCallback implements IpLocationTask.IpLocationListener {

	final BookCommentFragment commentFragment;

	ShareInfoCallback(BookCommentFragment blcf) {
		this.commentFragment = blcf;
	}

	@Override
	public void onSuccess(String provinceId, String locationName, String regId, String typeId) {
		commentFragment.shareId = regId;
	}

	@Override
	public void onError() {
	}

}

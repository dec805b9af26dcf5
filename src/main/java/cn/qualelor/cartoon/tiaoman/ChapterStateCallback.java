/*
 * After the chapter-state request succeeds, hands the book's state to the adapter as its finish
 * status when both exist, then always loads the chapter list.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

class ChapterStateCallback implements ApiRequest.OnSuccessListener {

	private final TiaomanReadActivity activity;

	ChapterStateCallback(TiaomanReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		if (activity.bookDetail != null && activity.imageAdapter != null) {
			activity.imageAdapter.setFinishStatus(activity.bookDetail.getState());
		}
		activity.loadChapterList();
	}
}

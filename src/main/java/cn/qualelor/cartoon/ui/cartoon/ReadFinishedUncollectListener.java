/*
 * Receives the result of removing the book from the collection. Either way pushEnabled is cleared,
 * but the local record is removed only on success.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.ui.collect.CollectManager2;

/**
 * 取消收藏的回调
 *
 */
class ReadFinishedUncollectListener implements CollectManager2.DeleteCollectTask.DeleteCollectListener {

	final ReadFinishedRecommend recommend;
	final AppContext context;
	final int collectId;

	ReadFinishedUncollectListener(ReadFinishedRecommend recommend, AppContext context, int collectId) {
		this.recommend = recommend;
		this.context = context;
		this.collectId = collectId;
	}

	@Override
	public void onDeleteFailed(int bookId, int response) {
		// A failed delete also clears the flag, so the button shows the off state.
		recommend.pushEnabled = false;
		recommend.updatePushButtonText();
	}

	@Override
	public void onDeleted(int bookId, int response) {
		recommend.pushEnabled = false;
		// The local record is keyed by the page's bookId, not by the bookId given to this
		// callback.
		CollectManager2.removeCollectLocal(context, recommend.bookId, collectId, true);
		recommend.updatePushButtonText();
	}
}

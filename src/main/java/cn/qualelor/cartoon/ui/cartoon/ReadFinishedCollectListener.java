/*
 * Receives the result of adding the book to the collection. It sets the recommendation page's
 * pushEnabled flag, saves the local collection entry only on success, and then redraws the button.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.ui.collect.CollectManager2;

/**
 * 添加收藏的回调
 *
 */
class ReadFinishedCollectListener implements CollectManager2.AddCollectTask.AddCollectListener {

	final ReadFinishedRecommend recommend;
	final AppContext context;
	final BookCacheEntry bookInfo;
	final int collectId;

	ReadFinishedCollectListener(ReadFinishedRecommend recommend, AppContext context, BookCacheEntry bookInfo,
			int collectId) {
		this.recommend = recommend;
		this.context = context;
		this.bookInfo = bookInfo;
		this.collectId = collectId;
	}

	@Override
	public void onAddFailed(int bookId, int response) {
		// A failed add leaves the book uncollected, so the button reverts to its off state.
		recommend.pushEnabled = false;
		recommend.updatePushButtonText();
	}

	@Override
	public void onAdded(int bookId, int response) {
		// The flag is set before updatePushButtonText, so the button shows the new state.
		recommend.pushEnabled = true;
		CollectManager2.saveCollectLocal(context, bookInfo, collectId, true);
		recommend.updatePushButtonText();
	}
}

/*
 * Receives the collection-sync result for the recommendation page. It sets pushEnabled from the
 * returned collectId, updates the cached entry and redraws the button.
 */
package cn.qualelor.cartoon.ui.cartoon;

import java.util.List;

import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.request.CollectSyncTask;
import cn.qualelor.cartoon.ui.collect.CollectManager2;

/**
 * 读取是否收藏的回调
 *
 */
class ReadFinishedRatingListener implements CollectSyncTask.CollectSyncCallback {

	final ReadFinishedRecommend recommend;

	ReadFinishedRatingListener(ReadFinishedRecommend recommend) {
		this.recommend = recommend;
	}

	@Override
	public void onComplete() {
		// The update button is clickable again once the sync has finished.
		recommend.updateButton.setClickable(true);
	}

	@Override
	public void onResult(int total, List<Integer> collectedIds, int collectId, boolean networkError) {
		// Any collectId above 0 counts as collected; 0 or below turns the flag off.
		recommend.pushEnabled = collectId > 0;
		if (collectedIds != null && !collectedIds.isEmpty()) {
			// Only the first returned id is looked up; if it has no cached entry, the cache step
			// is skipped.
			BookCacheEntry bookInfo = CollectManager2.findCollect(collectedIds.get(0));
			if (bookInfo != null) {
				bookInfo.setLastReadPage(collectId);
			}
		}
		// The button is redrawn even on a network error, using whatever the flag now holds.
		recommend.updatePushButtonText();
	}
}

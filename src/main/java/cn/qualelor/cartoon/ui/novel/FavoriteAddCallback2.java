package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.http.ApiRequest;

/**
 * Success callback for adding the book to favorites.
 * <p>
 * After the request succeeds, this callback:
 * <ol>
 *   <li>Updates the collection toggle to "collected" state</li>
 *   <li>Inserts the book into the local favorites database</li>
 *   <li>If the book exists in the cache directory, moves it to the
 *       books directory</li>
 * </ol>
 * </p>
 */
class FavoriteAddCallback2 implements ApiRequest.OnSuccessListener {

	final NovelDetailActivity activity;
	final int favoriteIndex;

	FavoriteAddCallback2(NovelDetailActivity activity, int favoriteIndex) {
		this.activity = activity;
		this.favoriteIndex = favoriteIndex;
	}

	@Override
	public void onSuccess(Object result) {
		if (result != null) {
			// The toggle is updated even when the novel info is missing.
			activity.setCollectedState(true);

			// Without the novel info, nothing is saved locally.
			if (activity.novelInfo != null) {
				activity.appContext.getApiClient().saveQcNovelCollect(
						Integer.parseInt(activity.bookId),
						this.favoriteIndex,
						activity.novelInfo.getTitle(),
						activity.novelInfo.getThumb());

				// Move the cached book to the books directory
				boolean isCached = FileUtils.fileExists(
						AppSettings.BOOKS_CACHE_DIR, activity.bookId);
				// The move happens only after the favorite row has been inserted.
				if (isCached) {
					boolean relocated = FileUtils.moveFile(
							AppSettings.BOOKS_CACHE_DIR + activity.bookId,
							AppSettings.BOOKS_ROOT_DIR + activity.bookId);
					System.out.println("移目录------" + relocated);
				}
			} else {
				System.out.println("minfo------ null----本地未保存此书收藏--------");
			}
		}
	}
}

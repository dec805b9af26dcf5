package cn.qualelor.cartoon.ui.novel;

import java.io.File;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.http.ApiRequest;

/**
 * Success callback for removing the book from favorites.
 * <p>
 * Updates the local state after the request succeeds:
 * <ul>
 *   <li>Updates the collection toggle UI to "uncollected"</li>
 *   <li>Removes the book from the local favorites database</li>
 *   <li>Deletes the book files from the books directory
 *       if they exist</li>
 * </ul>
 * </p>
 */
class FavoriteRemoveCallback2 implements ApiRequest.OnSuccessListener {

	final NovelDetailActivity activity;
	final int favoriteIndex;

	FavoriteRemoveCallback2(NovelDetailActivity activity, int favoriteIndex) {
		this.activity = activity;
		this.favoriteIndex = favoriteIndex;
	}

	@Override
	public void onSuccess(Object result) {
		if (result != null) {
			// Files are removed whether or not a database row existed.
			activity.setCollectedState(false);
			activity.appContext.getApiClient().deleteCollect(
					Integer.parseInt(activity.bookId),
					this.favoriteIndex);
			File bookDir = new File(
					AppSettings.BOOKS_ROOT_DIR + activity.bookId);
			// Only the books directory is deleted; the cache directory is not touched.
			if (bookDir.exists()) {
				FileUtils.deleteFile(bookDir);
				System.out.println("删除书----成功");
			}
		}
	}
}

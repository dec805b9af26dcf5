/*
 * Runs after a collect request succeeds. A non-null result marks the button as collected, records
 * the book through the API client with its type, name and thumbnail, and moves any cached copy of
 * the book from the cache directory to the books root directory. A null result changes nothing.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.http.ApiRequest;

class FinishRecommendCollectCallback implements ApiRequest.OnSuccessListener{

	final NovelFinishRecommendActivity activity;
	final int type;
	
	FinishRecommendCollectCallback(NovelFinishRecommendActivity finish,int bookType){
		activity = finish;
		type = bookType;
	}
	@Override
	public void onSuccess(Object obj) {
		if(obj!=null){
			activity.updateCollectButton(true);
			activity.appContext.getApiClient().saveQcNovelCollect(activity.bookId, type, activity.bookName,activity.bookThumb);
			if(FileUtils.fileExists(AppSettings.BOOKS_CACHE_DIR, String.valueOf(activity.bookId))){
				FileUtils.moveFile(AppSettings.BOOKS_CACHE_DIR+activity.bookId, AppSettings.BOOKS_ROOT_DIR+activity.bookId);
			}
		}
	}
	
}

/*
 * Undoes a collection after an uncollect request succeeds. A non-null result clears the button,
 * deletes the collect record for the book and type through the API client, and removes the book's
 * file from the books root directory if it exists. FinishRecommendCollectCallback is the
 * counterpart that moves that file there.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.http.ApiRequest;

import java.io.File;

class FinishRecommendUncollectCallback implements ApiRequest.OnSuccessListener{

	final NovelFinishRecommendActivity activity;
	final int type;
	
	FinishRecommendUncollectCallback(NovelFinishRecommendActivity finish,int bookType){
		activity = finish;
		type = bookType;
	}
	
	@Override
	public void onSuccess(Object result){
		if(result != null){
			activity.updateCollectButton(false);
			activity.appContext.getApiClient().deleteCollect(activity.bookId,type);
			File f = new File(AppSettings.BOOKS_ROOT_DIR + activity.bookId);
			if (f.exists()) {
				FileUtils.deleteFile(f);
			}
		}
	}
	
}

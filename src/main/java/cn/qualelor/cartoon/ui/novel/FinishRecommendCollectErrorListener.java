/*
 * On a failed collect request, redraws the button from the activity's collected flag; the error
 * result itself is not read.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.ApiRequest;
import com.d.a.a.core.Result;

class FinishRecommendCollectErrorListener implements ApiRequest.OnErrorListener{

	final NovelFinishRecommendActivity activity;
	
	FinishRecommendCollectErrorListener(NovelFinishRecommendActivity finish){
		activity = finish;
	}
	
	@Override
	public void onError(Result result){
		activity.updateCollectButton(activity.collected);
	}
}

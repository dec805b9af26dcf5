/*
 * Fills the activity's recommendation list from a NovelOtherInfo result and refreshes its adapter.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.qcbean.NovelOtherInfo;

class FinishRecommendInfoCallback implements ApiRequest.OnSuccessListener{

	final NovelFinishRecommendActivity activity;
	FinishRecommendInfoCallback(NovelFinishRecommendActivity local){
		activity = local;
	}
	@Override
	public void onSuccess(Object obj) {
		if (obj != null) {
			NovelOtherInfo other = (NovelOtherInfo)obj;
			// A null or empty data list keeps the current recommendations instead of clearing
			// them.
			if(other.data!=null && other.data.size()!=0){
				activity.recommendList.clear();
				activity.recommendList.addAll(other.data);
				activity.adapter.notifyDataSetChanged();  //更新适配器
				
			}
		}
		
	}
	
}

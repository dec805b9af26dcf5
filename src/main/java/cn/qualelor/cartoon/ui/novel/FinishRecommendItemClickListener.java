/*
 * Opens NovelNewDetailActivity for the tapped recommendation. It first asks ActivityStackManager
 * to finish any reader, chapter, finish-recommend and detail activities it tracks.
 */
package cn.qualelor.cartoon.ui.novel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.qcRead.ChapterActivity;
import cn.qualelor.cartoon.qcRead.ReadActivity;

class FinishRecommendItemClickListener implements android.widget.AdapterView.OnItemClickListener{

	final NovelFinishRecommendActivity activity;
	FinishRecommendItemClickListener(NovelFinishRecommendActivity notoify){
		activity = notoify;
	}
	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		ActivityStackManager stackManager = ActivityStackManager.getInstance();
		stackManager.finishActivities(ReadActivity.class);
		stackManager.finishActivities(ChapterActivity.class);
		// This includes the activity type that owns this listener; that activity is still used
		// below as the context for the new intent.
		stackManager.finishActivities(NovelFinishRecommendActivity.class);
		stackManager.finishActivities(NovelNewDetailActivity.class);
		Intent intent = new Intent(activity.mThis, NovelNewDetailActivity.class);
		// The click position indexes recommendList directly, and the book id is sent as a string,
		// so 123 becomes "123".
		intent.putExtra("bookid", ""+activity.recommendList.get(i).getBookid());
		AppUtils.startActivity(activity.mThis, NovelNewDetailActivity.class, intent);
	}
	
}

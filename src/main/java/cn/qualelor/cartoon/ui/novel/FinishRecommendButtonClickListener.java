/*
 * Calls NovelFinishRecommendActivity.goMain on each click; unlike the ButterKnife actions here,
 * repeated clicks are not filtered.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

class FinishRecommendButtonClickListener implements android.view.View.OnClickListener{

	final NovelFinishRecommendActivity activity;
	FinishRecommendButtonClickListener(NovelFinishRecommendActivity finish){
		activity = finish;
	}
	@Override
	public void onClick(View view) {
		activity.goMain();
	}
	
}

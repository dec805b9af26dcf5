/*
 * Calls the activity's onBack on a click. ButterKnife's DebouncingOnClickListener drops further
 * clicks until it re-enables itself on the main thread, so a quick double tap runs doClick once.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FinishRecommendBackClickAction extends DebouncingOnClickListener{

	final NovelFinishRecommendActivity$$ViewBinder binder;
	final NovelFinishRecommendActivity activity;
	
	FinishRecommendBackClickAction(NovelFinishRecommendActivity$$ViewBinder b1, NovelFinishRecommendActivity activity){
		binder = b1;
		this.activity=activity;
	}

	@Override
	public void doClick(View view) {
		activity.onBack();
	}
	
}

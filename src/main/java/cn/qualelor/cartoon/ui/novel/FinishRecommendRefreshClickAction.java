/*
 * Calls the activity's onRefresh on a debounced click, so a rapid second tap before the base class
 * re-enables is ignored.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FinishRecommendRefreshClickAction extends DebouncingOnClickListener{

	final NovelFinishRecommendActivity$$ViewBinder binder;
	final NovelFinishRecommendActivity activity;
	
	FinishRecommendRefreshClickAction(NovelFinishRecommendActivity$$ViewBinder b1, NovelFinishRecommendActivity activity){
		binder = b1;
		this.activity=activity;
	}

	@Override
	public void doClick(View view) {
		activity.onRefresh();
	}
	
}

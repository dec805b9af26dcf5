/*
 * Starts the activity's collect on a click. The debouncing base class accepts another tap only
 * after it re-enables itself on the main thread.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FinishRecommendCollectClickAction extends DebouncingOnClickListener{

	final NovelFinishRecommendActivity$$ViewBinder binder;
	final NovelFinishRecommendActivity activity;
	
	FinishRecommendCollectClickAction(NovelFinishRecommendActivity$$ViewBinder b1, NovelFinishRecommendActivity activity){
		binder = b1;
		this.activity=activity;
	}

	@Override
	public void doClick(View view) {
		activity.collect();
	}
	
}

package cn.qualelor.cartoon.ui.novel;

import android.view.ViewTreeObserver;

class NovelTabPreDrawListener implements android.view.ViewTreeObserver.OnPreDrawListener{

	NovelTabPreDrawListener(NovelFragment novelfragment){
		fragment = novelfragment;
	}
	
	/**
	 * Checks the tab layout before each draw until tabsMeasured is true, using tabPages[1];
	 * returning true lets the draw go on.
	 */
	public boolean onPreDraw(){
		if(!fragment.tabsMeasured)
			fragment.tabsMeasured = NovelFragment.access$5800(fragment,fragment.tabPages[1].tabView);
		return true;
	}

	final NovelFragment fragment;
}

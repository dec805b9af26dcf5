package cn.qualelor.cartoon.ui.novel;

import android.view.ViewTreeObserver;

class NovelTabPreDrawListener implements android.view.ViewTreeObserver.OnPreDrawListener{

	NovelTabPreDrawListener(NovelFragment fragment){
		this.fragment = fragment;
	}
	
	/**
	 * Checks the tab layout before each draw until initialized is true, using tabItems[1];
	 * returning true lets the draw go on.
	 */
	public boolean onPreDraw(){
		if(!fragment.initialized)
			fragment.initialized = fragment.moveIndicator(fragment.tabItems[1].tabView);
		return true;
	}

	final NovelFragment fragment;
}

/*
 * Before each draw of a rank row, copies the parent's measured height into the rank adapter, where
 * getListHeight returns it. Returning true lets the draw go ahead.
 */
package cn.qualelor.cartoon.adapter;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class HeightPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final NovelRankAdapter2 adapter;
	final ViewGroup parent;

	HeightPreDrawListener(NovelRankAdapter2 adapter, ViewGroup parent) {
		this.adapter = adapter;
		this.parent = parent;
	}

	@Override
	public boolean onPreDraw() {
		adapter.measuredHeight = parent.getMeasuredHeight();
		return true;
	}
}

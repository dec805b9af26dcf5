/*
 * Click handler that calls applyRecommend(false) on the favourites fragment, whereas an empty list
 * calls it with true.
 */
package cn.qualelor.cartoon.ui.collect;

import android.view.View;

class HideEditClickListener implements View.OnClickListener {
	final FavorFragment fragment;

	HideEditClickListener(FavorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.applyRecommend(false);
	}
}

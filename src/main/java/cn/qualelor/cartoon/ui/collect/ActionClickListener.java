/*
 * Turns a view click into a call asking the favourites fragment to move its selected entries,
 * passing 0.
 */
package cn.qualelor.cartoon.ui.collect;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final FavorFragment fragment;

	ActionClickListener(FavorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.moveSelected(0);
	}
}

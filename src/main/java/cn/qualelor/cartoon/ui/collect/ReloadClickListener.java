/*
 * Click handler that reloads the first favourites page with the true flag, the same call
 * ForceRefreshListener makes.
 */
package cn.qualelor.cartoon.ui.collect;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final FavorFragment fragment;

	ReloadClickListener(FavorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.loadFavors(0, true);
	}
}

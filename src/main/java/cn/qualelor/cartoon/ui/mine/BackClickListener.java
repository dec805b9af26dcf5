/*
 * Finishes the owning works activity whenever the bound view is clicked, closing that screen.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final MyNewSquareWorksActivity activity;

	BackClickListener(MyNewSquareWorksActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

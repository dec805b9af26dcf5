/*
 * Requests focus on the pager view and then calls publish, in that order, on each click.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class FocusClickListener implements View.OnClickListener {

	final EditorMainActivity activity;
	
	FocusClickListener(EditorMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.pagerView.requestFocus();

		activity.publish();
	
	}

}

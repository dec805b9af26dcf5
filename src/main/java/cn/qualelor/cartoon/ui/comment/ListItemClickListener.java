/*
 * Item click listener for the comment list screen; onItemClick is empty, so row taps trigger
 * nothing here.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {

	final BookCommentListActivity activity;

	ListItemClickListener(BookCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}

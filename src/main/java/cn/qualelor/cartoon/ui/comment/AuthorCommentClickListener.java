/*
 * Submits the activity's author comment on click, dropping clicks that follow the last accepted
 * one too closely.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

import java.util.Calendar;

class AuthorCommentClickListener implements View.OnClickListener {
	final BookAuthorCommentListActivity activity;

	AuthorCommentClickListener(BookAuthorCommentListActivity activity){
		this.activity = activity;
	}


	@Override
	public void onClick(View view) {
		long time = Calendar.getInstance().getTimeInMillis();
		// The shared lastRequestTime throttles clicks: one 2000 ms after the last is ignored,
		// while one at 2001 ms is accepted.
		if (time - activity.lastRequestTime <= 2000L) {
			return;
		} else {
			activity.lastRequestTime = time;
			activity.submitComment();
		}
		
	}
}

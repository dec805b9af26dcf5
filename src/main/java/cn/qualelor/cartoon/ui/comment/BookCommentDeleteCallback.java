/*
 * After a successful delete, hands RESULT_OK with the deleted id under "del_id" back to the
 * details activity's caller and closes it.
 */
package cn.qualelor.cartoon.ui.comment;

import android.app.Activity;
import android.content.Intent;

import cn.qualelor.cartoon.request.CommentDeleteTask;

class BookCommentDeleteCallback implements CommentDeleteTask.DeleteListener {
	final BookCommentDeleteDialogListener owner;

	BookCommentDeleteCallback(BookCommentDeleteDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public void success(int type, int id, boolean deleteChild) {
		Intent i = new Intent();
		i.putExtra("del_id", id);
		// The activity is reached through the dialog listener's owner, the click listener.
		owner.owner.activity.setResult(Activity.RESULT_OK, i);
		owner.owner.activity.finish();
	}
}

/*
 * Click listener that asks the detail activity to confirm deleting a flag, using the stored
 * comment id.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class SquareDetailSendClickListener implements View.OnClickListener
{
	final SquareDetialActivity activity;
	final String commentId;

	SquareDetailSendClickListener(SquareDetialActivity activity, String commentId)
	{
		this.activity = activity;
		this.commentId = commentId;
	}

	@Override
	public void onClick(View view)
	{
		// Passes the flag layout's child count minus two as the position; commentId must parse as
		// an int or the click throws.
		activity.confirmDeleteFlag(activity.flagLayout.getChildCount() - 2, activity.flagInput.getText().toString(), Integer.parseInt(commentId));
	}
}

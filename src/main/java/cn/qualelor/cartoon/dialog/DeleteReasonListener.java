/*
 * Receives the reason picked in the post delete dialog. Position 5 opens DeleteReasonActivity with
 * the post id and ban days. Any other position calls deleteAndBan at once with that position as
 * the reason index.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Intent;

import cn.qualelor.cartoon.ui.newsquare.DeleteReasonActivity;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class DeleteReasonListener implements
		PromptSelectTextDialog.OnPromptSelectDialogListener {
	final PostPermissionDialog owner;
	final int day;

	DeleteReasonListener(
			PostPermissionDialog dialog, int day) {
		this.owner = dialog;
		this.day = day;
	}

	@Override
	public void autoChangeSelected(int position) {
		// Position 5 sends no request here; DeleteReasonActivity receives the target id and days
		// for the delete.
		if (position == 5) {
			Intent intent = new Intent(owner.context, DeleteReasonActivity.class);
			intent.putExtra("targetid", owner.postInfo.getId());
			intent.putExtra("day", this.day);
			owner.context.startActivity(intent);
		} else {
			this.owner.deleteAndBan(position, day);
		}
	}

	@Override
	public void back() {

	}
}

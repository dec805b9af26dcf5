/*
 * Runnable that ShowDialogService posts on a delay. It copies the "reward" list from the start
 * intent into service.rewards and opens UserRecallDialog, passing the same list under the same
 * key.
 */
package cn.qualelor.cartoon.service;

import android.content.Intent;

import cn.qualelor.cartoon.dialog.UserRecallDialog;

import java.io.Serializable;
import java.util.List;

class RecallDialogLauncher implements Runnable
{
	final ShowDialogService service;
	final Intent intent;

	RecallDialogLauncher(ShowDialogService service, Intent intent)
	{
		this.service = service;
		this.intent = intent;
	}


	@Override
	public void run()
	{
		// getSerializableExtra gives null when the extra is absent, and that null is then
		// forwarded.
		service.rewards = (List) intent.getSerializableExtra("reward");
		Intent dialogIntent = new Intent(service, UserRecallDialog.class);
		dialogIntent.putExtra("reward", (Serializable) service.rewards);
		// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a
		// service context.
		dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		service.startActivity(dialogIntent);
	}
}

/*
 * Handles the reply to a request that adds a flag on the detail screen. On success it adds the new
 * flag to the activity and resets the add-flag controls. The error, exception and finish hooks do
 * nothing.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class SquareDetailSendCallback implements cn.qualelor.cartoon.common.BaseRequestTask.RequestCallback
{
	final SquareDetialActivity activity;

	SquareDetailSendCallback(SquareDetialActivity activity)
	{
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result, Map<String, Object> extra, Map<String, File> files)
	{
		String flagIdStr = result.toString();
		// The result's string form becomes the flag id and the name comes from the tag_name entry
		// of extra, so a missing entry throws a NullPointerException.
		String flagName = extra.get("tag_name").toString();
		activity.addFlag(flagIdStr, flagName);
		// Clears the input, hides the bottom layout and the add button, and records in hideAddFlag
		// that the add controls are hidden.
		activity.flagInput.setText("");
		activity.bottomLayout.setVisibility(View.GONE);
		activity.hideAddFlag = true;
		activity.addFlagView.findViewById(R.id.ibtn_addflag).setVisibility(View.GONE);
	}

	@Override
	public void onError(ApiError apierror, Map<String, Object> extra, Map<String, File> files)
	{
	}

	@Override
	public void onException(ApiException e, Map<String, Object> extra, Map<String, File> files)
	{
	}

	@Override
	public void onFinish()
	{
	}
}

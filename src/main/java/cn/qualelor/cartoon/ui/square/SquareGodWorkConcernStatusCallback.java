/*
 * Applies the fetched follow status on the author page. followState is set from the result and
 * decides the follow button image. Error and exception both show icon_unconcern. onFinish closes
 * the loading dialog whatever the outcome.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class SquareGodWorkConcernStatusCallback implements cn.qualelor.cartoon.common.BaseRequestTask.RequestCallback
{
	final SquareGodWorkActivity activity;

	SquareGodWorkConcernStatusCallback(SquareGodWorkActivity activity)
	{
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result, Map<String, Object> extra, Map<String, File> files)
	{
		Map map = (Map)result;
		// An is_concern of 1 counts as followed and shows icon_unconcern; any other value shows
		// icon_concern.
		activity.followState = (Integer)map.get("is_concern");
		if (activity.followState == 1) 
		{
			activity.followButton.setImageResource(R.drawable.icon_unconcern);
		}
		else
		{
			activity.followButton.setImageResource(R.drawable.icon_concern);
		}
	}

	@Override
	public void onError(ApiError apierror, Map<String, Object> extra, Map<String, File> files)
	{
		activity.followButton.setImageResource(R.drawable.icon_unconcern);
	}

	@Override
	public void onException(ApiException e, Map<String, Object> extra, Map<String, File> files)
	{
		activity.followButton.setImageResource(R.drawable.icon_unconcern);
	}

	@Override
	public void onFinish()
	{
		// Checking for null and for showing means that finishing when no dialog is open does
		// nothing.
		if(activity.loadingDialog != null && activity.loadingDialog.isShowing())
		{
			activity.loadingDialog.dismiss();
		}
	}
}

/*
 * Handles the reply to an unfollow request on the author page. Only success does anything; error,
 * exception and finish are left empty.
 */
package cn.qualelor.cartoon.ui.square;

import android.widget.Toast;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class SquareGodWorkUnfollowCallback implements cn.qualelor.cartoon.common.BaseRequestTask.RequestCallback
{
	final SquareGodWorkActivity activity;

	SquareGodWorkUnfollowCallback(SquareGodWorkActivity activity)
	{
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result, Map<String, Object> extra, Map<String, File> files)
	{
		Map map = (Map)result;
		int id = ((Integer)map.get("id")).intValue();
		// A reply whose id differs from authorId is ignored. On a match the button shows
		// icon_concern, a toast appears and followState becomes 0, the value the status callback
		// treats as not followed.
		if (id == activity.authorId)
		{
			activity.followButton.setImageResource(R.drawable.icon_concern);
			AppUtils.showToast(activity, "\u53d6\u6d88\u5173\u6ce8\u6210\u529f", Toast.LENGTH_LONG);
			activity.followState = 0;
		}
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

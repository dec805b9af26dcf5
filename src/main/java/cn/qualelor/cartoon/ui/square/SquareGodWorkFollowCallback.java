/*
 * Handles the reply to a follow request on the author page. Only success does anything; error,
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

class SquareGodWorkFollowCallback implements cn.qualelor.cartoon.common.BaseRequestTask.RequestCallback
{
	final SquareGodWorkActivity activity;

	SquareGodWorkFollowCallback(SquareGodWorkActivity activity)
	{
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result, Map<String, Object> extra, Map<String, File> files)
	{
		Map map = (Map)result;
		int id = (Integer)map.get("id");
		// The returned id is matched against authorId, so a reply for another user is ignored. On
		// a match the button switches to icon_unconcern, a toast appears and followState becomes
		// 1, the value the status callback reads as followed.
		if (id == activity.authorId)
		{
			activity.followButton.setImageResource(R.drawable.icon_unconcern);
			AppUtils.showToast(activity, "\u5173\u6ce8\u6210\u529f", Toast.LENGTH_LONG);
			activity.followState = 1;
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

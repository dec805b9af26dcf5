/*
 * Handles the reply to an area save request for MySecondaryAddressActivity. On success it stores
 * the chosen area and secondary area in AppContext, shows a toast and closes the area screens. On
 * error it clears the pending selection and closes the activity. On an exception it only clears
 * the pending selection.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.model.UserStatus;

import java.io.File;
import java.util.Map;

class AddressSaveCallback implements BaseRequestTask.RequestCallback {
	final MySecondaryAddressActivity activity;

	@Override
	public void onError(final ApiError result,
			final Map<String, Object> params, final Map<String, File> files) {
		this.activity.subInfo = null;
		this.activity.finish();
	}

	@Override
	public void onException(final ApiException e,
			final Map<String, Object> params, final Map<String, File> files) {
		// The activity stays open; with subInfo back to null, SecondaryAddressItemClickListener
		// accepts a new tap.
		this.activity.subInfo = null;
	}

	@Override
	public void onSuccess(final Object result,
			final Map<String, Object> params, final Map<String, File> files) {
		final AppContext app = AppUtils.getAppContext(this.activity);
		// A non-null result is shown as score info and also sets the task flag for
		// UserStatus.keyName(1).
		if (result != null) {
			AppUtils.showScoreInfo((GetScoreInfo)result, (Context)this.activity);
            app.getTaskManager().setFlag(UserStatus.keyName(1), true);
		}
		// These values come back from the request parameters; unboxing throws NullPointerException
		// if area_id or area_id1 is missing.
		final int areaid = (int)params.get("area_id");
		final String areaidname = (String)params.get("area_id_name");
		final int secondaryid = (int)params.get("area_id1");
		final String secondaryAreaidname = (String)params.get("area_id1_name");
		app.setArea(areaid, secondaryid, areaidname, secondaryAreaidname);
		AppUtils.showToast((Context)this.activity, "成功");
		ActivityStackManager.getInstance().finishActivities(NewSelectAreaActivity.class);
		this.activity.finish();
	}

	@Override
	public void onFinish() {
	}

	AddressSaveCallback(final MySecondaryAddressActivity mySecondaryAddressActivity) {
		super();
		this.activity = mySecondaryAddressActivity;
	}
}

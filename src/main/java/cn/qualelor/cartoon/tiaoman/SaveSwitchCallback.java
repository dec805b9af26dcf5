/*
 * Applies the result of a collect-switch request: the Boolean result goes into skipCollectPrompt
 * and from there to the checkbox and the adapter, which also gets the current chapter id and
 * redraws. Error, exception and finish do nothing, so both keep their previous state.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class SaveSwitchCallback implements BaseRequestTask.RequestCallback {

	private final TiaomanReadActivity activity;

	SaveSwitchCallback(TiaomanReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result, Map<String, Object> map, Map<String, File> map1) {
		// One stored value feeds both views, so the checkbox and the list agree.
		activity.skipCollectPrompt = (Boolean) result;
		activity.collectCheck.setChecked(activity.skipCollectPrompt);// 更新开关状态
		if (activity.imageAdapter != null) {
			activity.imageAdapter.setCollected(activity.skipCollectPrompt); // 设置开关状态
			activity.imageAdapter.setCommentChapterId(activity.chapterId); // 设置当前显示的Id
			activity.imageAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError(ApiError error, Map<String, Object> map, Map<String, File> map1) {
	}

	@Override
	public void onException(ApiException exception, Map<String, Object> map,
			Map<String, File> map1) {
	}

	@Override
	public void onFinish() {
	}
}

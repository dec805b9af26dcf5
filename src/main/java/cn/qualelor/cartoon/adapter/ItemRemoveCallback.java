/*
 * Handles the reply to a remove request for one item of ThemeListAdapter2. On success it expects
 * data to be a Map whose "id" entry is an Integer. It removes the item and refreshes the list only
 * when that id equals itemId. Errors and exceptions leave the list unchanged.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.model.PageFileInfo;

import java.io.File;
import java.util.Map;

class ItemRemoveCallback implements BaseRequestTask.RequestCallback {
	final ThemeListAdapter2 adapter;
	final int itemId;
	final PageFileInfo item;

	ItemRemoveCallback(ThemeListAdapter2 adapter, int itemId,
			PageFileInfo item) {
		this.adapter = adapter;
		this.itemId = itemId;
		this.item = item;
	}

	@Override
	public void onSuccess(Object data, Map<String, Object> params,
			Map<String, File> files) {
		// A reply carrying a different id leaves the list as it is.
		if (((Integer) ((Map<?, ?>) data).get("id")).intValue() == itemId) {
			adapter.themes.remove(item);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError(ApiError error, Map<String, Object> params,
			Map<String, File> files) {
	}

	@Override
	public void onException(ApiException e, Map<String, Object> params,
			Map<String, File> files) {
	}

	@Override
	public void onFinish() {
		// onFinish dismisses the adapter's loadingDialog whatever the result, and the null check
		// covers the case where no dialog was created.
		if (adapter.loadingDialog != null && adapter.loadingDialog.isShowing()) {
			adapter.loadingDialog.dismiss();
		}
	}
}

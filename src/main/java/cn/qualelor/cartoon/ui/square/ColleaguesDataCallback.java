package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.model.NamePair;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * Fills the search hint list from the list of book id and matched text pairs returned by the request.
 */
class ColleaguesDataCallback implements BaseRequestTask.RequestCallback {

	final ColleaguesMaterialActivity activity;

	ColleaguesDataCallback(ColleaguesMaterialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data, Map<String, Object> headers,
			Map<String, File> files) {

		// The unchecked cast assumes this request yields ArrayList<NamePair>.
		ArrayList<NamePair> searchResults = (ArrayList<NamePair>) data;

		activity.hintItems.clear();
		// Results that arrive after the box was cleared are dropped, so no hints show for empty
		// input.
		if (activity.searchText.length() != 0) {
			activity.hintItems.addAll(searchResults);
		}

		activity.hintAdapter.notifyDataSetChanged();

	}

	@Override
	public void onError(ApiError e, Map<String, Object> headers,
			Map<String, File> files) {
		// Every failure path is handed to the same shared error handling.
		AppUtils.handleRequestError();

	}

	@Override
	public void onException(ApiException e, Map<String, Object> headers,
			Map<String, File> files) {
		AppUtils.handleRequestError();
	}

	@Override
	public void onFinish() {
		AppUtils.handleRequestError();
	}
}

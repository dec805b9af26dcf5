/*
 * Applies a hot-list page to the fragment. It merges the returned list into hotList, notifies the
 * adapter only when the list changed, and stops both list indicators on every outcome. A non-zero
 * end becomes the next pageIndex.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

class SquareHotFragmentCallback implements cn.qualelor.cartoon.common.BaseRequestTask.RequestCallback {
	final SquareHotFragment owner;
	/**
	 * Taken from the append argument of loadData.
	 */
	final boolean isRefresh;

	SquareHotFragmentCallback(SquareHotFragment owner, boolean isRefresh) {
		this.owner = owner;
		this.isRefresh = isRefresh;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result, Map<String, Object> params, Map<String, File> files) {
		Map map = (Map) result;
		int start = ((Integer) map.get("start")).intValue();
		int end = ((Integer) map.get("end")).intValue();
		ArrayList list = (ArrayList) map.get("list");
		boolean refreshList = false;
		if (list != null) {
			// Start 0 is the first page, so older items are cleared before adding.
			if (start == 0) {
				owner.hotList.clear();
			}
			owner.hotList.addAll(list);
			refreshList = true;
		} else {
			if (!(isRefresh || owner.hotList == null || owner.hotList
					.size() == 0)) {
			}
			// With no list, start 0 still clears hotList, so an empty first page displays as
			// empty.
			if (start == 0) {
				owner.hotList.clear();
				refreshList = true;
			}
		}
		if (refreshList) {
			owner.adapter.notifyDataSetChanged();
		}
		// Both indicators are stopped whichever one started the request.
		owner.listView.stopRefresh();
		owner.listView.stopLoadMore();

		if (end == 0) {
			if (owner.hotList == null || owner.hotList.size() == 0) {
			} else {

			}
		} else {
			// For example, end 30 makes the next load-more start at 30; end 0 leaves pageIndex
			// unchanged.
			owner.pageIndex = end;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onError(ApiError apierror, Map<String, Object> params, Map<String, File> files) {
		owner.listView.stopRefresh();
		owner.listView.stopLoadMore();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onException(ApiException e, Map<String, Object> params, Map<String, File> files) {
		owner.listView.stopRefresh();
		owner.listView.stopLoadMore();
	}

	@Override
	public void onFinish() {
		owner.listView.stopRefresh();
		owner.listView.stopLoadMore();
	}
}

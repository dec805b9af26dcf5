/*
 * Handles the response to one loadPosts request from CircleDetailFragment. The body is parsed into
 * an end cursor and a post list. A start of 0 replaces postList and triggers onLoadStart, while
 * later pages are appended; the empty tip and load-more state are then updated. Success and error
 * both set the fragment's loading flag back to true so load-more can run again.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.common.NetworkUtils;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class PostListCallback extends StringCallback {
	final CircleDetailFragment fragment;
	final int startIndex;

	PostListCallback(CircleDetailFragment fragment, int index) {
		this.fragment = fragment;
		this.startIndex = index;
	}

	@Override public void onResponse(Object response, int id) {
		parseResponse((String) response, id);
	}

	@Override public void onError(Call c, Exception e, int id) {
		fragment.loading = true;
		if (fragment.callback != null) {
			fragment.callback.onLoadFailed();
		}

		if (fragment.recyclerView != null) {
			fragment.recyclerView.setLoadMoreFreshing(false);
		}

		if (!NetworkUtils.checkNetwork(fragment.getContext())) {
		}
	}

	public void parseResponse(String rs, int id) {
		// A null map means the body could not be parsed; only the load-more indicator is stopped,
		// and loading stays false.
		Map<String, Object> map = CircleDetailPostInfo.parse(rs);
		if (map == null) {
			if (fragment.recyclerView != null) {
				fragment.recyclerView.setLoadMoreFreshing(false);
			}
			return;
		}

		int cursor = 0;
		// The end value is cast to int, so it must hold an Integer; if the key is missing, cursor
		// stays 0.
		if (map.containsKey("end"))
			cursor = (int) map.get("end");
		ArrayList<CircleDetailPostInfo> list = null;
		if (map.containsKey("list"))
			list = (ArrayList<CircleDetailPostInfo>) map.get("list");

		if (startIndex == 0 && fragment.callback != null) {
			fragment.callback.onLoadStart();
		}

		// An empty page leaves postList unchanged, even when start is 0.
		if (null == list || list.size() == 0) {
			if (fragment.postList != null && fragment.postList.size() != 0) {

			}
		} else {

			if (startIndex == 0 && fragment.postList != null) fragment.postList.clear();
			if (fragment.postList != null) fragment.postList.addAll(list);
		}

		fragment.adapter.notifyDataSetChanged();

		fragment.updateEmptyState();

		// A cursor of 0 only stops the load-more indicator and keeps the old nextCursor;
		// otherwise, for example with end 20, nextCursor becomes 20 and the next load-more starts
		// at 20.
		if (cursor == 0) {
			if (fragment.recyclerView != null) fragment.recyclerView.setLoadMoreFreshing(false);
			fragment.loading = true;

		} else {
			if (fragment.recyclerView != null) fragment.recyclerView.setOnLoadFinish(true);
			fragment.nextCursor = cursor;
			fragment.loading = true;
			fragment.adapter.notifyDataSetChanged();
		}
	}
}

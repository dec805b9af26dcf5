/*
 * Handles the works list response by replacing or appending posts in the activity's list, storing
 * the paging end cursor and updating the load-more and empty views. On error it only ends loading
 * and refreshes the empty view.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.bean.TieziListBean;

import com.zhy.http.okhttp.callback.JsonCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 请求数据的回调
 */
class WorksListCallback extends JsonCallback {
	final MyNewSquareWorksActivity activity;
	/** 是否是附加帖子 */
	final boolean isAppend;

	WorksListCallback(MyNewSquareWorksActivity activity,
			Context context, Class<?> clazz, boolean isAppend) {
		super(context, clazz);
		this.activity = activity;
		this.isAppend = isAppend;
	}

	@Override
	public void onResponse(Object obj, int id) {
		TieziListBean tieziListBean = (TieziListBean) obj;
		handleResponse(tieziListBean, id);
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		super.onError(call, e, id);
		activity.recyclerView.setOnLoadFinish(true);
		activity.updateEmptyView();
	}

	public void handleResponse(TieziListBean tieziListBean, int id) {
		// The superclass is called first with the parsed bean.
		super.onResponse(tieziListBean, id);
		ArrayList<CircleDetailPostInfo> posts = tieziListBean.getData();
		// A non-append load clears earlier posts before adding the new page.
		if (!isAppend) {
			activity.postList.clear();
			activity.postList.addAll(posts);
		} else {
			activity.postList.addAll(posts);
		}
		// An end of 0 means everything is loaded and turns load-more off; any other value is kept
		// as the next start and only ends the current load.
		activity.userFlag = tieziListBean.getEnd();
		if (activity.userFlag == 0) {
			// 已经获取完全部数据
			activity.recyclerView.setLoadMoreFreshing(false);
		} else {
			activity.recyclerView.setOnLoadFinish(true);
		}
		activity.adapter.notifyDataSetChanged();
		activity.updateEmptyView();
	}
}

/*
 * Applies one page of card history, fetched as JSON, to CardHistoryFragment. Page 1 replaces the
 * adapter items and later pages are appended, with the whole list re-sorted by CardHistoryInfo's
 * own ordering. The tip layout appears only when page 1 fails or comes back empty.
 */
package cn.qualelor.cartoon.ui.collect;

import android.content.Context;
import android.view.View;

import cn.qualelor.cartoon.bean.CardHistoryInfo;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.JsonCallback;

class PageLoadCallback extends JsonCallback {

	final CardHistoryFragment fragment;
	
	PageLoadCallback(CardHistoryFragment fragment, Context context, Type entityType) {
		super(context, entityType);
		this.fragment = fragment;
	}
	
	@Override
	public void onError(Call call, Exception e, int id) {
		super.onError(call, e, id);
		
		if(fragment.page == 1) {
			fragment.tipLayout.setVisibility(View.VISIBLE);
		}
		
		// Load-more stays on, so a later scroll asks for the page again.
		fragment.recyclerView.setOnLoadFinish(false);
	}

	@Override
	public void onResponse(Object entity, int id) {
		super.onResponse(entity, id);
		
		fragment.tipLayout.setVisibility(View.GONE);
		List<CardHistoryInfo> list = (List<CardHistoryInfo>)entity;
		
		if(list != null && list.size() > 0) {
			
			if(fragment.page > 1) {
				fragment.adapter.getItems().addAll(list);
				Collections.sort(fragment.adapter.getItems());
				fragment.adapter.notifyDataSetChanged();
			}
			else {
				Collections.sort(list);
				fragment.adapter.setItems(list);
			}
			
			fragment.recyclerView.setOnLoadFinish(true);
			// The page advances only after a non-empty result, e.g. page 1 with items makes the
			// next load-more request page 2; errors and empty pages leave it unchanged.
			fragment.page += 1;
		}
		else {
			if(fragment.page == 1) {
				fragment.tipLayout.setVisibility(View.VISIBLE);
			}
			else {
				fragment.tipLayout.setVisibility(View.GONE);
			}
			
			//取消加载更多状态.
			fragment.recyclerView.setLoadMoreFreshing(false);
		}
	}
}

/*
 * Completes removal of an auto-lock item after its API request succeeds: it closes the unlock
 * dialog, drops the item and redraws the list. If that left the list empty, it asks the load-more
 * listener for more items.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.bean.AutoLockItem;
import cn.qualelor.cartoon.http.ApiRequest;

class RemoveItemCallback implements ApiRequest.OnSuccessListener{
	final UnlockAdapter adapter;
	final AutoLockItem item;
	RemoveItemCallback(UnlockAdapter adapter, AutoLockItem item) {
		this.adapter=adapter;
		this.item = item;
	}
	public void onSuccess(Object data) {
		adapter.unlockDialog.dismiss();
		adapter.items.remove(item);
		adapter.notifyDataSetChanged();
		if (adapter.items.size() == 0) {
			if (adapter.loadMoreListener != null) {
				adapter.loadMoreListener.onLoadMore();
			}
		}				
	}
}

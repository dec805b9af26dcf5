/*
 * Receives the outcome of a favourite-delete request. On success it removes the book held in bid
 * from the local favourites store, passing the reported reason and true; a failure changes
 * nothing.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.AppContext;

class BatchCallback implements CollectManager2.DeleteCollectTask.DeleteCollectListener {
	final FavorFragment fragment;
	final AppContext appContext;
	final int bid;

	BatchCallback(FavorFragment fragment, AppContext appContext, int bid) {
		this.fragment = fragment;
		this.appContext = appContext;
		this.bid = bid;
	}

	@Override
	public void onDeleted(int requestId, int reason) {
		CollectManager2.removeCollectLocal(this.appContext, this.bid, reason, true);
	}

	@Override
	public void onDeleteFailed(int requestId, int reason) {

	}
}

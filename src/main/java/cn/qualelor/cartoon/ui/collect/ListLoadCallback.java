/*
 * Sync callback for a favourites sync task whose result and completion methods both do nothing, so
 * neither the reported pages and book ids nor completion change the fragment.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.request.CollectSyncTask;

import java.util.List;

class ListLoadCallback implements CollectSyncTask.CollectSyncCallback{
	final FavorFragment fragment;

	ListLoadCallback(FavorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(int pages, List<Integer> books, int requestId, boolean systemCollect) {

	}

	@Override
	public void onComplete() {

	}
}

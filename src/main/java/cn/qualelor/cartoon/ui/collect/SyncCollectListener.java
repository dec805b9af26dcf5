/*
 * Page listener used by syncCollects. It rebuilds the shared list from loaded pages, publishes
 * update status and then always starts a refresh of page 0.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.BookCacheEntry;

import java.util.List;

final class SyncCollectListener implements CollectManager2.CollectPageListener {
	final AppContext appContext;
	SyncCollectListener(AppContext context) {
		this.appContext=context;
	}

	@Override
	public void onPageLoaded(List<BookCacheEntry> collects, int startIndex,
			int endIndex, int status) {
		// STATUS_SYNCED pages are the shared list itself, so they are neither cleared nor
		// re-added. For STATUS_PARTIAL at start 0 with three books, the list is cleared, refilled
		// with the three, and status is published.
		boolean finished =(status == CollectManager2.STATUS_SYNCED);
			boolean refresh = false;
			if (startIndex == 0) {
				if (!finished)
					CollectManager2.collectList.clear();
				refresh = true;
			}
			
			if (collects != null) {
				if (!finished)
					CollectManager2.collectList.addAll(collects);
				refresh = true;
			}
			
			// A full sync (STATUS_SUCCESS) has already published its status, so it is skipped
			// here.
			if (refresh && status != CollectManager2.STATUS_SUCCESS) {
				if (!CollectManager2.hasUpdates()) {
					CollectManager2.statusReporter.trigger(appContext, 2);
				}else{
					CollectManager2.statusReporter.trigger(appContext, 1);
				}
			}
			CollectManager2.refreshCollectPage(appContext, appContext.getUserId(), 0);
	}

	@Override
	public void onFinished() {
		
	}
}

/*
 * Runnable that reconciles one user's locally stored favorites with a list from the server, using
 * CollectManager2's isCollected, storeCollect and removeCollectLocal for each book.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.model.BookCacheEntry;

import java.util.Iterator;
import java.util.List;

/**
 * Overwrites the local favorites of owner.uid with items and then removes local entries
 * absent from items. canSyncAll is set back to true on every exit, including the null-items return
 * and any exception.
 */
class SyncFavorTask implements Runnable {

	final CollectManager2.FullCollectSyncTask owner;
	final List items;

	SyncFavorTask(CollectManager2.FullCollectSyncTask owner, List items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public void run() {
		List<BookCacheEntry> oldItems;
		try {
			if (items == null)
				return;
			oldItems = owner.appContext
					.getApiClient().getCollectBooks(owner.uid, 0);
			// A new book is stored directly; a book already stored is removed and stored again
			// only if that removal returned true.
			for (BookCacheEntry entry : (List<BookCacheEntry>) items) {
				entry.setUserId(owner.uid);
				if (!CollectManager2.isCollected(
						owner.appContext, entry.getBookId(), owner.uid))
					CollectManager2.storeCollect(owner.appContext, entry,
							owner.uid);
				else if (CollectManager2.removeCollectLocal(owner.appContext,
						entry.getBookId(), owner.uid, false))
					CollectManager2.storeCollect(owner.appContext,
							entry, owner.uid);
			}

			// oldItems was read before the writes, and each old book whose id appears nowhere in
			// items is removed; old 1, 2, 3 against new 2, 3, 4 removes book 1.
			if (oldItems != null) {
				boolean flag;
				for (BookCacheEntry entry : oldItems) {
					flag = false;
					Iterator iterator = items.iterator();
					while (iterator.hasNext()) {
						BookCacheEntry cacheentry = (BookCacheEntry) iterator
								.next();
						if (cacheentry.getBookId() == entry.getBookId())
							flag = true;
					}

					if (!flag)
						CollectManager2
								.removeCollectLocal(owner.appContext, entry.getBookId(),
										owner.uid, false);
				}

			}
		} catch (Exception exception) {
			// An exception ends the pass early; entries already written stay as they are.
			exception.printStackTrace();
			return;
		} finally {
			CollectManager2.canSyncAll = true;
		}
	}

}

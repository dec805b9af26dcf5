/*
 * Merges a freshly synced batch of books into the shared CollectManager2.collectList, after the
 * sync task reports its results. Entries whose book id is already in the list are only reported,
 * while new ones are reset to page 1 and put at the front. Every synced id is then loaded through
 * MainActivity, and full sync is allowed.
 */
package cn.qualelor.cartoon.ui;

import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.request.SyncRecordsTask;
import cn.qualelor.cartoon.ui.collect.CollectManager2;

import java.util.ArrayList;
import java.util.List;

class CollectSyncHandler implements SyncRecordsTask.OnSyncListener {

    final MainActivity activity;

    CollectSyncHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSynced(List<Integer> ids, List<BookCacheEntry> entries, int total) {
        // Entries whose id is already collected; a book listed twice in collectList adds its entry
        // twice, which removeAll below still handles.
        ArrayList<BookCacheEntry> collected = new ArrayList<BookCacheEntry>();
        for (int j = 0; j < entries.size(); j++) {
            for (int l = 0; l < CollectManager2.collectList.size(); l++) {
                if (CollectManager2.collectList.get(l).getBookId() == entries.get(j).getBookId()) {
                    collected.add(entries.get(j));
                }
            }
        }

        for (int k = 0; k < entries.size(); k++) {
            int bookId = entries.get(k).getBookId();
            // Every synced id is appended to the caller's list and reported, including ids already
            // collected; its copy in the signed-out store (user 0) is dropped, as it is merged now.
            ids.add(Integer.valueOf(bookId));
            activity.ac.getApiClient().removeCollectBook(bookId, 0);
        }

        // Example: collectList ids [5,7] and entries [3,5] leave entries [3] here, and the list
        // becomes [3,5,7] after the insert below.
        entries.removeAll(collected);
        for (BookCacheEntry entry : entries) {
            entry.setLastReadPage(1);
        }

        // Inserting at index 0 keeps the batch's own order ahead of older items.
        CollectManager2.collectList.addAll(0, entries);
        activity.loadByIds(ids);
        CollectManager2.allowFullSync = true;
    }
}

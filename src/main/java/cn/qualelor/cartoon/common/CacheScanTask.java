/*
 * Scans the top-level entries of the scan state's directory on whatever thread runs it. It sums
 * their sizes with owner.fileSize and records each entry's last-modified time.
 */
package cn.qualelor.cartoon.common;

import java.io.File;

class CacheScanTask implements Runnable {

    final CacheManager.CacheScanState owner;

    CacheScanTask(CacheManager.CacheScanState state) {
        this.owner = state;
    }

    @Override
    public void run() {
        File[] files = owner.directory.listFiles();
        // listFiles returns null for a missing or unreadable directory, and then the totals stay
        // as they were.
        if (files != null) {
            int count = 0;
            long size = 0;
            for (File f : files) {
                size += owner.fileSize(f);
                owner.fileTimes.put(f, f.lastModified());
                count++;
            }
            owner.totalSize.set((int) size);
            owner.fileCount.set(count);
        }
    }
}

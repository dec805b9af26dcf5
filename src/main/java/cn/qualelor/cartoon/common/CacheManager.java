package cn.qualelor.cartoon.common;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Strings kept as files in the app's cache folder, one a key (server replies kept for the next
 * start). The oldest files go first when the folder outgrows its limits.
 */
public class CacheManager {

    private static final int MAX_SIZE = 50 * 1024 * 1024;
    private static final int MAX_COUNT = Integer.MAX_VALUE;
    private static final String EXPIRY_SUFFIX = "\u0000expiry";
    private static final Map<String, CacheManager> instances = new HashMap<String, CacheManager>();

    private final CacheScanState state;

    /** The folder's files with their size, count and last use; CacheScanTask fills it. */
    static class CacheScanState {
        final File directory;
        final AtomicInteger totalSize = new AtomicInteger();
        final AtomicInteger fileCount = new AtomicInteger();
        final Map<File, Long> fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());

        CacheScanState(File directory) {
            this.directory = directory;
            new Thread(new CacheScanTask(this)).start();
        }

        long fileSize(File file) {
            return file.length();
        }

        File fileFor(String key) {
            return new File(directory, String.valueOf(key.hashCode()));
        }

        void added(File file) {
            int count = fileCount.addAndGet(1);
            while (count > MAX_COUNT) {
                totalSize.addAndGet((int) -removeOldest());
                count = fileCount.addAndGet(-1);
            }
            int size = totalSize.addAndGet((int) fileSize(file));
            while (size > MAX_SIZE && fileCount.get() > 1) {
                size = totalSize.addAndGet((int) -removeOldest());
                fileCount.addAndGet(-1);
            }
            fileTimes.put(file, System.currentTimeMillis());
        }

        private long removeOldest() {
            File oldest = null;
            long oldestTime = Long.MAX_VALUE;
            synchronized (fileTimes) {
                for (Map.Entry<File, Long> e : fileTimes.entrySet()) {
                    if (e.getValue() < oldestTime) {
                        oldestTime = e.getValue();
                        oldest = e.getKey();
                    }
                }
            }
            if (oldest == null) {
                return 0;
            }
            long size = fileSize(oldest);
            oldest.delete();
            fileTimes.remove(oldest);
            return size;
        }
    }

    private CacheManager(File directory) {
        directory.mkdirs();
        state = new CacheScanState(directory);
    }

    public static synchronized CacheManager getInstance(Context context) {
        File dir = new File(context.getCacheDir(), "CacheManager");
        CacheManager manager = instances.get(dir.getPath());
        if (manager == null) {
            manager = new CacheManager(dir);
            instances.put(dir.getPath(), manager);
        }
        return manager;
    }

    public void put(String key, String value) {
        File file = state.fileFor(key);
        if (file.exists()) {
            state.totalSize.addAndGet((int) -file.length());
            state.fileCount.addAndGet(-1);
        }
        if (FileUtils.writeFile(value.getBytes(), state.directory.getPath(), file.getName())) {
            state.added(file);
        }
    }

    /** Keeps value for saveTime seconds; after that get answers null. */
    public void put(String key, String value, int saveTime) {
        put(key, value);
        put(key + EXPIRY_SUFFIX, String.valueOf(System.currentTimeMillis() + saveTime * 1000L));
    }

    /** The string kept under key, or null when there is none or its time has run out. */
    public String getString(String key) {
        String expiry = key.endsWith(EXPIRY_SUFFIX) ? null : getString(key + EXPIRY_SUFFIX);
        if (expiry != null && System.currentTimeMillis() > Long.parseLong(expiry.trim())) {
            return null;
        }
        File file = state.fileFor(key);
        String value = FileUtils.readFile(state.directory.getPath(), file.getName());
        if (value != null) {
            state.fileTimes.put(file, System.currentTimeMillis());
        }
        return value;
    }
}

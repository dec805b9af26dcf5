/*
 * Two-level string cache keyed by an (id, type) pair: an in-memory LruCache in front of the
 * IdCache table. saveCache writes both levels with a lifetime in seconds. getCache tries memory
 * first, removes an expired memory entry, and otherwise reads the table, which applies its own age
 * check. clearAll empties both levels.
 */
package cn.qualelor.cartoon.api;

import android.content.Context;
import android.util.LruCache;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CacheManager
{
    /**
     * In-memory value: timestamp is milliseconds since the epoch at save time, and expireSeconds
     * is the lifetime in seconds or NEVER_EXPIRE.
     */
    public static class CacheEntry
    {
        public long timestamp;
        public long expireSeconds;
        public String data;

        public CacheEntry(String data, long timestamp, long expireSeconds)
        {
            this.data = data;
            this.expireSeconds = expireSeconds;
            this.timestamp = timestamp;
        }
    }

    /**
     * LruCache without a sizeOf override counts each entry as 1, so this limits the number of
     * entries, not bytes.
     */
    private static final int MAX_MEMORY_CACHE_SIZE = 1048576;
    public static final long NEVER_EXPIRE = -1L;
    public static final long DEFAULT_EXPIRE_SECONDS = 120L; // 2 minutes

    private LruCache<String, CacheEntry> memoryCache;
    private final AppDataDao dbHelper;
    private AppContext appContext;

    public static final int CACHE_TYPE_1 = 1;
    public static final int CACHE_TYPE_2 = 2;
    public static final int CACHE_TYPE_3 = 3;
    public static final int CACHE_TYPE_4 = 4;
    public static final int CACHE_TYPE_5 = 5;
    public static final int CACHE_TYPE_6 = 6;
    public static final int CACHE_TYPE_7 = 7;
    public static final int CACHE_TYPE_8 = 8;
    public static final int CACHE_TYPE_9 = 9;
    public static final int CACHE_TYPE_10 = 10;
    public static final int CACHE_TYPE_11 = 11;
    public static final int CACHE_TYPE_12 = 12;
    public static final int CACHE_TYPE_13 = 13;
    public static final int CACHE_TYPE_14 = 14;


    public CacheManager(Context context)
    {
        appContext = AppUtils.getAppContext(context);
        dbHelper = appContext.getApiClient();
        memoryCache = new LruCache<String, CacheEntry>(MAX_MEMORY_CACHE_SIZE);
    }

    public void clearAll()
    {
        clearMemoryCache();
        clearDatabaseCache();
    }

    public void clearMemoryCache()
    {
        if (memoryCache != null)
        {
            if (memoryCache.size() > 0)
            {
                memoryCache.evictAll();
            }
        }
    }

    public void clearDatabaseCache()
    {
        // Empties the whole IdCache table, not only rows saved through this instance, and resets
        // IdCache's static row counter.
        IdCache.deleteAllCache(dbHelper);
    }

    public void saveCache(int id, int type, String data, long expireSeconds)
    {
        Map<String, Object> cacheMap = new HashMap<String, Object>();
        cacheMap.put("id", id);
        cacheMap.put("type", type);
        JSONObject cacheObject = new JSONObject(cacheMap);
        // getCache builds the key the same way, so one id and type pair always yields the same
        // JSON text of a two-key map. For example, id 5 with type 3 maps to the key holding "id":5
        // and "type":3.
        String key = cacheObject.toString();

        if (memoryCache != null)
        {
            // Each save replaces the memory entry and its timestamp, as it replaces the database row.
            memoryCache.put(key, new CacheEntry(data, System.currentTimeMillis(), expireSeconds));
        }

        // The table copy also stores the app version code and uses expireSeconds as late_time, so
        // NEVER_EXPIRE (-1) matches the table's never-expires value.
        IdCache.saveCacheWithLateTime(dbHelper, id, type, data, appContext.getVersionCode(), expireSeconds);
    }

    public String getCache(int id, int type)
    {
        Map<String, Object> cacheMap = new HashMap<String, Object>();
        cacheMap.put("id", id);
        cacheMap.put("type", type);

        JSONObject cacheObject = new JSONObject(cacheMap);
        String key = cacheObject.toString();

        String data = null;
        CacheEntry cacheEntry = memoryCache.get(key);
        if (cacheEntry != null)
        {
            // expire
            if (cacheEntry.expireSeconds != NEVER_EXPIRE)
            {
                long curTimestamp = System.currentTimeMillis();
                // Counts whole seconds, truncated. With expireSeconds 120, a read 120.9 s after
                // saving gives 120, which is not over the limit, so the entry is served; at 121 s
                // it is removed.
                long duration = (curTimestamp - cacheEntry.timestamp) / 1000;
                if (duration > cacheEntry.expireSeconds)
                {
                    // expire

                    // 清除过期内存缓存
                    memoryCache.remove(key);
                }
                else
                {
                    data = cacheEntry.data;
                }
            }
        }

        // A memory miss or removed entry falls back to the table, which returns an empty string
        // rather than null when the database is closed or holds no live row.
        if (data == null)
        {
            // 内存缓存中没有
            data = IdCache.getCache(dbHelper, id, type);
        }

        return data;
    }

}

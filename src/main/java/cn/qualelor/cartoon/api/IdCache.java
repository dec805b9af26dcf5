/*
 * Static helpers for the cache_id_data table, keyed by (id, type). Each row holds a string, a
 * lifetime in seconds (late_time), the save time in milliseconds and a version number.
 * saveCacheWithLateTime keeps a static row counter and skips writes once the count exceeds 800.
 * getCache reports a row older than its lifetime as an empty string. The delete and clear methods
 * reset the counter to -1 so the next save recounts from the table.
 */
package cn.qualelor.cartoon.api;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

public class IdCache
{

    public static final int MAX_CACHE_COUNT = 800;
    public static final int NO_LATE_TIME = -1;
    /**
     * -1 means unknown; the next save replaces it with a fresh count from the table.
     */
    public static int cacheCount = -1;

    public IdCache()
    {
    }

    public static void clearTable(SQLiteDatabase sqlitedatabase)
    {
        if(isDatabaseOpen(sqlitedatabase))
        {
            sqlitedatabase.execSQL("delete from cache_id_data");
            cacheCount = -1;
        }
    }

    /**
     * Returns 0 for a closed database or a failed query as well as for an empty table; the cursor
     * is closed in every case, including the early return from the catch block.
     */
    public static int countCache(AppDataDao appdatadao)
    {
        Cursor cursor = null;
        int count = 0;
        if(appdatadao.isDbOpen())
        {
            try
            {
                cursor = appdatadao.getDb().rawQuery("select count(1) from cache_id_data", null);
                if(cursor != null && cursor.moveToFirst())
                    count = cursor.getInt(0);
            }
            catch(SQLiteException sqliteexception)
            {
                return count;
            }
            finally
            {
                if(cursor != null)
                    cursor.close();
            }
        }
        return count;
    }

    /**
     * The composite primary key means one id stored under two types gives two separate rows.
     */
    public static void createTable(SQLiteDatabase sqlitedatabase)
    {
        if(isDatabaseOpen(sqlitedatabase))
            sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS cache_id_data(id INTEGER,type INTEGER, data VARCHAR(512),late_time BIGINT,insert_time BIGINT,version INTEGER ,PRIMARY KEY(id,type))");
    }

    public static void deleteAllCache(AppDataDao appdatadao)
    {
        if(appdatadao.isDbOpen())
        {
            try
            {
                int i = appdatadao.getDb().delete("cache_id_data", "", new String[0]);
                cacheCount = -1;
                Log.d("db", (new StringBuilder("delCacheData nCount:")).append(i).toString());
            }
            catch(SQLException sqlexception)
            {
                sqlexception.printStackTrace();
            }
        }
    }

    /**
     * Returns an empty string when the database is closed, the cursor is null, no row matches, or
     * the row's lifetime has passed.
     */
    public static String getCache(AppDataDao appdatadao, int i, int j)
    {
        Cursor cursor = null;
        if(!appdatadao.isDbOpen())
            return "";
        String caches = "";
        try
        {
            cursor = appdatadao.getDb().query("cache_id_data", new String[] {
                "*"
            }, "id=? and type=?", new String[] {
                (new StringBuilder()).append(i).toString(), (new StringBuilder()).append(j).toString()
            }, null, null, null);
            if(cursor == null)
                return "";
            while(cursor.moveToNext())
            {
                cursor.getInt(0);
                caches = cursor.getString(2).toString();
                // Column indexes follow createTable: 2 is data, 3 is late_time, 4 is insert_time.
                // For example, late_time 120 on a row inserted 150 s ago gives 150 > 120, so an
                // empty string is returned while the row itself stays in the table.
                long l = cursor.getLong(3);
                // a late_time of -1 means the entry never expires
                if(l != -1L && (System.currentTimeMillis() - cursor.getLong(4)) / 1000L > l)
                    caches = "";
            }
        }
        catch(SQLException sqlexception)
        {
            sqlexception.printStackTrace();
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
        return caches;
    }

    public static boolean isDatabaseOpen(SQLiteDatabase sqlitedatabase)
    {
        if(sqlitedatabase == null)
            return false;
        else
            return sqlitedatabase.isOpen();
    }

    /**
     * Saves with late_time -1, so the row never expires; k is stored in the version column.
     */
    public static void saveCache(AppDataDao appdatadao, int i, int j, String s, int k)
    {
        saveCacheWithLateTime(appdatadao, i, j, s, k, -1L);
    }

    public static void saveCacheWithLateTime(AppDataDao appdatadao, int i, int j, String s, int k, long l)
    {
        if(appdatadao.isDbOpen())
        {
            // The counter is re-read from the table after each save, and the delete methods reset
            // it, so it tracks the actual number of rows.
            if(cacheCount == -1)
                cacheCount = countCache(appdatadao);
            // Example: with 800 rows the save still runs and the recount gives 801, or stays 800
            // if the key already existed. From 801 on every save, even one overwriting an existing
            // key, is skipped until a delete resets the counter.
            if(cacheCount <= 800)
            {
                Object aobj[] = new Object[] {
                    Integer.valueOf(i), Integer.valueOf(j), s, Long.valueOf(l), Long.valueOf(System.currentTimeMillis()), Integer.valueOf(k)
                };
                try
                {
                    appdatadao.getDb().execSQL("REPLACE INTO cache_id_data (id,type,data,late_time,insert_time,version) VALUES(?,?,?,?,?,?)", aobj);
                    // The recount runs only after the REPLACE succeeds; an SQLException skips it
                    // and leaves the previous count.
                    cacheCount = countCache(appdatadao);
                }
                catch(SQLException sqlexception)
                {
                    sqlexception.printStackTrace();
                }
            }
        }
    }
}

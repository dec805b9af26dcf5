/*
 * Static helpers for the cache_data table, which maps one integer id to one string. createTable
 * and clearTable act on a raw SQLiteDatabase and do nothing unless it is non-null and open. The
 * save, get and delete methods go through an AppDataDao and return without effect when its
 * database is not open. They print SQL errors instead of rethrowing them.
 */
package cn.qualelor.cartoon.api;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DataCache
{

    public static final int CACHE_TYPE_1 = 1;
    public static final int CACHE_TYPE_10 = 10;
    public static final int CACHE_TYPE_11 = 11;
    public static final int CACHE_TYPE_12 = 12;
    public static final int CACHE_TYPE_13 = 13;
    public static final int CACHE_TYPE_14 = 14;
    public static final int CACHE_TYPE_15 = 15;
    public static final int CACHE_TYPE_16 = 16;
    public static final int CACHE_TYPE_17 = 17;
    public static final int CACHE_TYPE_18 = 18;
    public static final int CACHE_TYPE_19 = 19;
    public static final int CACHE_TYPE_2 = 2;
    public static final int CACHE_TYPE_20 = 20;
    public static final int CACHE_TYPE_21 = 21;
    public static final int CACHE_TYPE_22 = 22;
    public static final int CACHE_TYPE_23 = 23;
    public static final int CACHE_TYPE_24 = 24;
    public static final int CACHE_TYPE_25 = 25;
    public static final int CACHE_TYPE_26 = 26;
    public static final int CACHE_TYPE_27 = 27;
    public static final int CACHE_TYPE_28 = 28;
    public static final int CACHE_TYPE_29 = 29;
    public static final int CACHE_TYPE_3 = 3;
    public static final int CACHE_TYPE_30 = 30;
    public static final int CACHE_TYPE_31 = 31;
    public static final int CACHE_TYPE_32 = 32;
    public static final int CACHE_TYPE_33 = 33;
    public static final int CACHE_TYPE_34 = 34;
    public static final int CACHE_TYPE_35 = 35;
    public static final int CACHE_TYPE_36 = 36;
    public static final int CACHE_TYPE_37 = 37;
    public static final int CACHE_TYPE_38 = 38;
    public static final int CACHE_TYPE_4 = 4;
    public static final int CACHE_TYPE_5 = 5;
    public static final int CACHE_TYPE_6 = 6;
    public static final int CACHE_TYPE_7 = 7;
    public static final int CACHE_TYPE_8 = 8;
    public static final int CACHE_TYPE_9 = 9;

    public DataCache()
    {
    }

    public static void clearTable(SQLiteDatabase sqlitedatabase)
    {
        if(isDatabaseOpen(sqlitedatabase))
            sqlitedatabase.execSQL("delete from cache_data");
    }

    /**
     * IF NOT EXISTS leaves an existing table and its rows untouched on repeat calls. id is the
     * primary key, so each id holds at most one row.
     */
    public static void createTable(SQLiteDatabase sqlitedatabase)
    {
        if(isDatabaseOpen(sqlitedatabase))
            sqlitedatabase.execSQL("CREATE TABLE IF NOT EXISTS cache_data(id INTEGER, data VARCHAR(512),PRIMARY KEY(id))");
    }

    public static void deleteAllCache(AppDataDao appdatadao)
    {
        if(appdatadao.isDbOpen())
        {
            try
            {
                // An empty where clause deletes every row; the returned count of deleted rows is
                // only logged.
                int i = appdatadao.getDb().delete("cache_data", "", new String[0]);
                Log.d("db", (new StringBuilder("delCacheData nCount:")).append(i).toString());
            }
            catch(SQLException sqlexception)
            {
                sqlexception.printStackTrace();
            }
        }
    }

    public static void deleteCache(AppDataDao appdatadao, int i)
    {
        if(appdatadao.isDbOpen())
        {
            try
            {
                // The id is bound as text; SQLite applies the INTEGER column's affinity when
                // comparing, so the argument "7" matches the row saved with id 7.
                int j = appdatadao.getDb().delete("cache_data", "id=?", new String[] {
                    (new StringBuilder()).append(i).toString()
                });
                Log.d("db", (new StringBuilder("delOneCacheData :")).append(j).toString());
            }
            catch(SQLException sqlexception)
            {
                sqlexception.printStackTrace();
            }
        }
    }

    /**
     * Returns the stored string for the id, or an empty string when the database is closed, the
     * cursor is null, no row matches, or the query throws before a row is read.
     */
    public static String getCache(AppDataDao appdatadao, int i)
    {
        Cursor cursor = null;
        if(!appdatadao.isDbOpen())
            return "";
        String caches = "";
        try
        {
            cursor = appdatadao.getDb().query("cache_data", new String[] {
                "*"
            }, "id=?", new String[] {
                (new StringBuilder()).append(i).toString()
            }, null, null, null);
            if(cursor == null)
            {
                Log.d("db", "getCacheData cursor == null");
                return "";
            }
            // Keeps the last row's value, and with id as primary key there is at most one row.
            // Column 1 is data, following createTable's column order under the * projection.
            while(cursor.moveToNext())
            {
                cursor.getInt(0);
                caches = cursor.getString(1).toString();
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

    /**
     * Returns false for a null database as well as a closed one, so callers need no separate null
     * check.
     */
    public static boolean isDatabaseOpen(SQLiteDatabase sqlitedatabase)
    {
        if(sqlitedatabase == null)
            return false;
        else
            return sqlitedatabase.isOpen();
    }

    public static void saveCache(AppDataDao appdatadao, int i, String s)
    {
        if(appdatadao.isDbOpen())
        {
            // Arguments are bound in the statement's column order: id, then data.
            Object aobj[] = new Object[] {
                Integer.valueOf(i), s
            };
            try
            {
                // REPLACE removes any row with the same id before inserting, so saving id 7 twice
                // leaves one row holding the newer string.
                appdatadao.getDb().execSQL("REPLACE INTO cache_data (id,data) VALUES(?,?)", aobj);
            }
            catch(SQLException sqlexception)
            {
                sqlexception.printStackTrace();
            }
        }
    }

}

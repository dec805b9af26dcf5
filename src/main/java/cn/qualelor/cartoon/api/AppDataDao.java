package cn.qualelor.cartoon.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import cn.qualelor.cartoon.bean.AdInfo;
import cn.qualelor.cartoon.bean.GuideImage;
import cn.qualelor.cartoon.bean.PushRecordBean;
import cn.qualelor.cartoon.bean.ReadedChapterRecordBean;
import cn.qualelor.cartoon.bean.SplashImgInfo;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.model.DownloadTask;
import cn.qualelor.cartoon.qcbean.BookHistoryBean;
import cn.qualelor.cartoon.qcbean.ReadedBean;

import java.util.ArrayList;
import java.util.List;

// Manages the app's local database access: splash and ad records, download records,
// reading progress, push and readed-chapter records, collection records and sex gender storage.
public class AppDataDao
{
    protected SQLiteDatabase mDB;

    public AppDataDao(Context pCx)
    {

        // The helper opens the database read-write, which creates or upgrades the schema on first
        // use.
        mDB = new CartoonDatabaseHelper(pCx).getWritableDatabase();
        // Every public method except getDb, closeDb and the sex-gender pair checks isDbOpen before
        // touching mDB, so a null database only disables those calls.
        if (mDB == null)
        {
            Logger.logErrorWithTag("DBManager", "mDB == null");
        }
    }

    public SQLiteDatabase getDb()
    {
        return mDB;
    }

    public void closeDb()
    {
        // After this call, isDbOpen returns false and the guarded methods become no-ops. The
        // sex-gender methods and closeDb still touch mDB.
        mDB.close();
    }

    public boolean isDbOpen()
    {
        // The null check keeps this usable even when the helper returned no database.
        return (mDB == null ? false : mDB.isOpen());
    }

    //导航图片操作
    public SplashImgInfo convertGuideImage(GuideImage image)
    {
        // Copies field by field; local_url is not copied and stays at the SplashImgInfo default
        // until updateSplashLocalUrl sets it.
        SplashImgInfo splashImgInfo = new SplashImgInfo();
        splashImgInfo.id = image.id;
        splashImgInfo.thumb = image.thumb;
        splashImgInfo.max_second = image.max_second;
        splashImgInfo.op_time = image.op_time;
        splashImgInfo.max_num = image.max_num;
        splashImgInfo.value = image.value;
        splashImgInfo.type = image.type;
        splashImgInfo.pass = image.pass;
        splashImgInfo.time_begin = image.time_begin;
        splashImgInfo.time_end = image.time_end;
        splashImgInfo.img_type = image.img_type;
        splashImgInfo.merchant_id = image.merchant_id;
        splashImgInfo.product_id = image.product_id;
        splashImgInfo.position_id = image.position_id;
        return splashImgInfo;
    }

    public void saveGuideImage(GuideImage guideImage)
    {
        // Behaves the same as storeGuideImage; both convert and REPLACE the record.
        insertSplashImg(convertGuideImage(guideImage));
    }


    public void storeGuideImage(GuideImage guideImage)
    {
        insertSplashImg(convertGuideImage(guideImage));
    }

    public void insertSplashImg(SplashImgInfo info)
    {
        // A null record or a closed database is silently skipped. SQL errors are printed and
        // swallowed, so callers get no failure signal.
        if (isDbOpen() && info != null)
        {
            try
            {
                // The values must stay in the same order as the column list in the SQL below;
                // binding is purely positional.
                Object[] obs = new Object[]{info.id, info.thumb, info.max_second, info.op_time,
                        info.max_num, info.value, info.type, info.pass, info.time_begin, info.time_end,
                        info.img_type, info.local_url, info.merchant_id, info.product_id, info.position_id};
                // REPLACE deletes any existing row that conflicts on a unique key and inserts this
                // one. Columns not listed are reset to their defaults rather than kept.
                String sql = "REPLACE INTO guide_splash (id,thumb,max_second,op_time,max_num,value, type,pass,time_begin,time_end,img_type,local_url,merchant_id,product_id,position_id) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                mDB.execSQL(sql, obs);
            } catch (SQLException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only local_url changes; the other columns keep their stored values. If no row has this id,
     * nothing is written and no row is created.
     */
    public void updateSplashLocalUrl(SplashImgInfo info)
    {
        if (isDbOpen())
        {
            ContentValues values = new ContentValues();
            values.put("local_url", info.local_url);
            // The id is bound as text through selectionArgs and matched against id.
            mDB.update("guide_splash", values, "id=?", new String[]{String.valueOf(info.id)});
        }
    }

    /**
     * Returns null when the database is closed or the query throws. It returns an empty list when
     * the table has no rows, so callers must handle both cases.
     */
    public List<SplashImgInfo> getAllSplashImgs()
    {
        if (!isDbOpen())
            return null;
        List<SplashImgInfo> splashImgInfoList = null;
        Cursor cursor = null;
        try
        {
            cursor = mDB.query("guide_splash", null, null,
                    null, null, null, null, null);
            if (cursor != null)
            {
                splashImgInfoList = new ArrayList<SplashImgInfo>();
                while (cursor.moveToNext())
                {
                    SplashImgInfo info = new SplashImgInfo();
                    // Reads columns by index, so it relies on the table's column order matching
                    // the insert order in insertSplashImg (id first, position_id at 14). Adding or
                    // reordering columns in the table shifts every index after that point.
                    info.id = cursor.getInt(0);
                    info.thumb = cursor.getString(1);
                    info.max_second = cursor.getInt(2);
                    info.op_time = cursor.getLong(3);
                    info.max_num = cursor.getInt(4);
                    info.value = cursor.getString(5);
                    info.type = cursor.getInt(6);
                    info.pass = cursor.getInt(7);
                    info.time_begin = cursor.getLong(8);
                    info.time_end = cursor.getLong(9);
                    info.img_type = cursor.getInt(10);
                    info.local_url = cursor.getString(11);
                    info.merchant_id = cursor.getInt(12);
                    info.product_id = cursor.getInt(13);
                    info.position_id = cursor.getInt(14);
                    splashImgInfoList.add(info);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return splashImgInfoList;
    }

    public SplashImgInfo getSplashImgByType(int imgType)
    {
        // Returns the first row in query order whose img_type matches. Later duplicates of the
        // same type are ignored.
        SplashImgInfo result = null;
        List<SplashImgInfo> list = getAllSplashImgs();
        if (list == null || list.size() == 0)
            return null;
        SplashImgInfo info = null;
        for (int i = 0; i < list.size(); ++i)
        {
            info = list.get(i);
            if (info.img_type == imgType)
            {
                result = info;
                break;
            }
        }
        return result;
    }

    public SplashImgInfo getActiveSplashImg()
    {
        SplashImgInfo result = null;
        // Type 1 is checked first and type 2 only as a fallback. Times are compared in whole
        // seconds, so time_begin and time_end must be stored as Unix seconds, not milliseconds.
        SplashImgInfo ad = getSplashImgByType(1);
        long now = System.currentTimeMillis() / 1000;
        // An expired type-1 row is deleted here, but the local copy is still tested below. It
        // fails the now < time_end check, so the code falls through to type 2.
        if (ad != null && now > ad.time_end)
        {
            deleteSplashImg(ad.id);
        }
        // The do/while(false) runs exactly once. It lets the break skip the type-2 lookup when
        // type 1 qualifies.
        do
        {
            // A record is only shown when max_num is positive and now lies strictly between
            // time_begin and time_end. Boundary seconds are excluded: if time_begin is 1000, it
            // first qualifies at now = 1001.
            if (ad != null && ad.max_num > 0 && now > ad.time_begin && now < ad.time_end)
            {
                result = ad;
                break;
            } else
            {
                ad = getSplashImgByType(2);
                if (ad != null && ad.max_num > 0 && now > ad.time_begin && now < ad.time_end)
                {
                    result = ad;
                }
            }
        } while (false);
        return result;
    }

    public void deleteSplashImg(int splashId)
    {
        if (isDbOpen())
        {
            String sql = "id=?";
            // Deletes by id, so a missing id simply removes nothing.
            String[] selectionArgs = new String[]{
                    "" + splashId};
            try
            {
                mDB.delete("guide_splash", sql, selectionArgs);
            } catch (SQLException e)
            {
                e.printStackTrace();
            }
        }
    }

    public void clearSplashImgs()
    {
        if (isDbOpen())
        {
            try
            {
                // An empty where clause deletes every row in guide_splash.
                mDB.delete("guide_splash", "", new String[]{});
            } catch (SQLException e)
            {
                e.printStackTrace();
            } finally
            {
            }
        }
    }

    //广告图操作
    public void insertAdInfo(AdInfo adInfo)
    {
        if (isDbOpen() && adInfo != null)
        {
            try
            {
                // Values bind positionally to the column list below, with type_map first.
                Object[] obs = new Object[]{adInfo.type_map, adInfo.id, adInfo.title, adInfo.type,
                        adInfo.value, adInfo.thumb, adInfo.local_thumb, adInfo.merchant_id, adInfo.product_id, adInfo.position_id};
                String sql = "REPLACE INTO ad_chart (type_map,id,title,type,value,thumb,local_thumb,merchant_id,product_id,position_id) VALUES(?,?,?,?,?,?,?,?,?,?)";
                mDB.execSQL(sql, obs);
            } catch (SQLException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queries "*", so the cursor indexes below depend on the physical column order of ad_chart.
     */
    public AdInfo getAdInfoByTypeMap(int type_map)
    {
        if (!isDbOpen())
            return null;
        Cursor cursor = null;
        AdInfo result = null;
        try
        {
            cursor = mDB.query("ad_chart", new String[]{"*"}, "type_map=?",
                    new String[]{String.valueOf(type_map)}, null, null, null);
            if (cursor == null)
            {
                return null;
            } else
            {
                // If several rows share a type_map, each iteration overwrites result, so the last
                // row read wins. With no rows, null is returned.
                while (cursor.moveToNext())
                {
                    result = new AdInfo();
                    // Indexes follow the column order used in insertAdInfo, with type_map at 0 and
                    // position_id at 9.
                    result.type_map = cursor.getInt(0);
                    result.id = cursor.getInt(1);
                    result.title = cursor.getString(2);
                    result.type = cursor.getInt(3);
                    result.value = cursor.getString(4);
                    result.thumb = cursor.getString(5);
                    result.local_thumb = cursor.getString(6);
                    result.merchant_id = cursor.getInt(7);
                    result.product_id = cursor.getInt(8);
                    result.position_id = cursor.getInt(9);
                }
            }
        } catch (SQLException e)
        {
            e.printStackTrace();
        } finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return result;
    }

    public void deleteAdInfo(int map_ty)
    {
        if (isDbOpen())
        {
            // The delete is keyed by type_map, so all ad rows with that type_map are removed.
            String sql = "type_map=?";
            String[] selectionArgs = new String[]{
                    "" + map_ty};
            try
            {
                mDB.delete("ad_chart", sql, selectionArgs);
            } catch (SQLException e)
            {
                e.printStackTrace();
            }
        }
    }

    public void updateAdLocalThumb(AdInfo adInfo)
    {
        if (isDbOpen())
        {
            ContentValues values = new ContentValues();
            values.put("local_thumb", adInfo.local_thumb);
            try
            {
                // The row is matched by type_map, not by id. Only local_thumb is updated.
                mDB.update("ad_chart", values, "type_map=?", new String[]{String.valueOf(adInfo.type_map)});
            } catch (SQLException e)
            {
                e.printStackTrace();
            }
        }
    }

    /***********增加下载**********/
    public void saveDownloadChapter(DownloadTask downloadChapterBean)
    {
        if (isDbOpen() && downloadChapterBean != null)
        {
            try
            {
                // Values bind by position, so this array order must match the column list below
                // one-to-one. For example, getPriority() goes into bid and getTaskId() into cid.
                // Reordering either side silently stores values in the wrong columns.
                Object[] obs = new Object[]{downloadChapterBean.getPriority(),
                        downloadChapterBean.getLocalPath(),
                        downloadChapterBean.getCoverPath(),
                        downloadChapterBean.getPageCount(),
                        downloadChapterBean.getTaskId(),
                        downloadChapterBean.getTotalSize(),
                        downloadChapterBean.getUrl(),
                        downloadChapterBean.getPageCountFinished(),
                        downloadChapterBean.getRetryCount(),
                        downloadChapterBean.getSpeed(),
                        downloadChapterBean.getErrorCode()};
                String sql = "REPLACE INTO download_complete (bid,bname,bthumb,bccount, cid, compelete_size, name, page,chapter_index,view_type,lock_type) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
                mDB.execSQL(sql, obs);
                // Once a download is recorded as complete, its paused entry is removed, keyed by
                // the same values bound to bid and cid. The delete runs only if the REPLACE did
                // not throw.
                deleteDownloadPause(downloadChapterBean.getPriority(), downloadChapterBean.getTaskId());
            } catch (SQLException e)
            {
                e.printStackTrace();
            } finally
            {

            }
        }
    }

    public void saveQcDownload(cn.qualelor.cartoon.qcdownload.DownloadTask task)
    {
        if (isDbOpen() && task != null)
        {
            try
            {
                Object[] objs = new Object[]{
                        task.getBookId(),
                        task.getVolumeName(),
                        task.getThumbUrl(),
                        task.getVolumeId(),
                        task.getChapterUrl(),
                        task.getPageTotal(),
                        task.getChapterId(),
                        task.getChapterName(),
                        task.getPageNo(),
                        task.getCreateTime(),
                        task.getUpdateTime(),
                        task.getTotalBytes()
                };
                String sql = "REPLACE INTO qc_download_complete (bid,bname,bthumb,sid,sname,spage,cid,cname,cpage,updatetime,submit_time,size) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
                mDB.execSQL(sql, objs);
                // Removes the matching paused entry by book, volume and chapter id after the
                // complete row is written. If the REPLACE throws, the paused row stays.
                deleteQcDownloadPause(task.getBookId(), task.getVolumeId(), task.getChapterId());
            } catch (SQLException e)
            {
                e.printStackTrace();
            } finally
            {

            }
        }
    }

    /**
     * Through REPLACE, the row whose unique key matches is overwritten with the latest position,
     * so at most one row is kept per key.
     */
    public void saveQcReadPosition(int bookid, String bookname, String thumb, int userid, int chapter, int index, long updatetime, int chapter_number, String chapter_name)
    {
        if (isDbOpen())
        {
            try
            {
                Object[] objs = new Object[]{
                        bookid,
                        bookname,
                        thumb,
                        userid,
                        chapter,
                        index,
                        updatetime,
                        chapter_number,
                        chapter_name
                };
                String sql = "REPLACE INTO qc_read_position (bid,bname,thumb,userid,cid,mindex,time,chapternumber,chaptername) VALUES(?,?,?,?,?,?,?,?,?)";
                mDB.execSQL(sql, objs);
            } catch (SQLException e)
            {
                e.printStackTrace();
            } finally
            {

            }
        }
    }

    //保存小说阅读记录
    public void saveQcNovelReaded(int userid, int bookid, int chapterid)
    {

        if (isDbOpen())
        {
            try
            {
                Object[] objs = new Object[]{
                        userid,
                        bookid,
                        chapterid
                };
                String sql = "REPLACE INTO qc_novel_readed (userid,bid,cid) VALUES(?,?,?)";
                mDB.execSQL(sql, objs);
            } catch (SQLException e)
            {
                e.printStackTrace();
            } finally
            {

            }
        }
    }

    //获取阅读记录
    public ReadedBean getQcNovelReaded(int userid, int bookid, int chapterid)
    {
        if (!isDbOpen())
            return null;
        // A bookid of 0 is treated as "no book" and short-circuits without querying.
        if (bookid == 0)
            return null;
        Cursor cursor = null;
        ReadedBean bean = null;
        try
        {
            // All three keys must match. The ints are passed as strings and compared with the
            // stored values.
            cursor = mDB.query("qc_novel_readed", new String[]{"*"}, "userid=? and bid=? and cid=?", new String[]{userid + "", bookid + "", chapterid + ""}, null, null, null);
            if (cursor == null)
                return null;
            // If several rows match, the last one read is returned. Null means no record, a closed
            // database, or a query error.
            while (cursor.moveToNext())
            {
                bean = new ReadedBean();
                bean.setUserid(cursor.getInt(0));
                bean.setBid(cursor.getInt(1));
                bean.setCid(cursor.getInt(2));
            }
        } catch (SQLException e)
        {
            e.printStackTrace();
        } finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return bean;
    }

    //保存push记录
    public void savePushRecord(PushRecordBean pushRecordBean)
    {

        if (isDbOpen())
        {
            try
            {
                Object[] objs = new Object[]{
                        pushRecordBean.getDeviceNumber(),
                        pushRecordBean.getUserid(),
                        pushRecordBean.getIndex(),
                        pushRecordBean.getLasttime()
                };
                // Through REPLACE, a row conflicting on the table's unique key is replaced with
                // these values.
                String sql = "REPLACE INTO collect_push_record (devicenumber,userid,nindex,lasttime) VALUES(?,?,?,?)";
                mDB.execSQL(sql, objs);
            } catch (SQLException e)
            {
                e.printStackTrace();
            } finally
            {

            }
        }
    }

    /**
     * Returns the last matching row, or null if none matches or the database is closed.
     */
    public PushRecordBean getPushRecord(String devicenumber)
    {
        if (!isDbOpen())
            return null;

        Cursor cursor = null;
        PushRecordBean bean = null;
        try
        {
            cursor = mDB.query("collect_push_record", new String[]{"*"},
                    "devicenumber=?", new String[]{devicenumber}, null, null, null);
            if (cursor == null)
                return null;
            // Each row overwrites bean, so with duplicates the final row is kept.
            while (cursor.moveToNext())
            {
                bean = new PushRecordBean();
                bean.setDeviceNumber(cursor.getString(0));
                bean.setUserid(cursor.getInt(1));
                bean.setIndex(cursor.getInt(2));
                bean.setLasttime(cursor.getLong(3));
            }
        } catch (SQLException e)
        {
            e.printStackTrace();
        } finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return bean;
    }

    //收藏章节阅读记录
    public void saveReadedChapter(ReadedChapterRecordBean chapterRecordBean)
    {
        // The record object is not null-checked; a null bean throws a NullPointerException that is
        // not a SQLException and so is not caught here.
        if (isDbOpen())
        {
            try
            {
                Object[] objs = new Object[]{
                        chapterRecordBean.getDevicenumber(),
                        chapterRecordBean.getBookid(),
                        chapterRecordBean.getReadedbumber(),
                        chapterRecordBean.getIsshown3(),
                        chapterRecordBean.getIsshown10()
                };
                String sql = "REPLACE INTO collect_readed_chapter (devicenumber,bookid,readedbumber,isshown3,isshown10) VALUES(?,?,?,?,?)";
                mDB.execSQL(sql, objs);
            } catch (SQLException e)
            {
                e.printStackTrace();
            } finally
            {

            }
        }
    }

    public ReadedChapterRecordBean getReadedChapter(int bookid)
    {
        if (!isDbOpen())
            return null;


        Cursor cursor = null;
        ReadedChapterRecordBean bean = null;
        try
        {
            // Filters only by bookid, not by devicenumber, so one device's row can be returned for
            // the book.
            cursor = mDB.query("collect_readed_chapter", new String[]{"*"},
                    "bookid=?", new String[]{bookid + ""}, null, null, null);
            if (cursor == null)
                return null;
            while (cursor.moveToNext())
            {
                bean = new ReadedChapterRecordBean();
                bean.setDevicenumber(cursor.getString(0));
                bean.setBookid(cursor.getInt(1));
                bean.setReadedbumber(cursor.getInt(2));
                bean.setIsshown3(cursor.getInt(3));
                bean.setIsshown10(cursor.getInt(4));

            }
        } catch (SQLException e)
        {
            e.printStackTrace();
        } finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return bean;
    }

    //保存收藏
    public void saveQcNovelCollect(int bookid, int userid, String bookname, String thumb)
    {
        if (isDbOpen())
        {
            try
            {
                Object[] objs = new Object[]{
                        bookid,
                        userid,
                        bookname,
                        thumb
                };
                String sql = "REPLACE INTO qc_novel_collect (bid,userid,bname,thumb) VALUES(?,?,?,?)";
                mDB.execSQL(sql, objs);
            } catch (SQLException e)
            {
                e.printStackTrace();
            } finally
            {

            }
        }
    }

    public BookHistoryBean getQcNovelCollect(int bookid, int userid)
    {
        if (!isDbOpen())
            return null;
        // Same guard as getQcNovelReaded: bookid 0 returns null without a query.
        if (bookid == 0)
            return null;
        Cursor cursor = null;
        BookHistoryBean bean = null;
        try
        {
            cursor = mDB.query("qc_novel_collect", new String[]{"*"}, "bid=? and userid=?", new String[]{bookid + "", userid + ""}, null, null, null);
            if (cursor == null)
                return null;
            while (cursor.moveToNext())
            {
                bean = new BookHistoryBean();
                bean.setBid(cursor.getInt(0));
                bean.setUserid(cursor.getInt(1));
                bean.setBookname(cursor.getString(2));
                bean.setThumb(cursor.getString(3));
            }
        } catch (SQLException e)
        {
            e.printStackTrace();
        } finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return bean;
    }

    /**
     * Unlike the other readers, this does not check isDbOpen first. A closed database raises an
     * exception, which is caught here, and 0 is returned.
     */
    public int getSexGender()
    {
        int res = 0;
        Cursor cursor = null;
        try
        {
            cursor = mDB.rawQuery("select * from number_sex_gender", null);
            if (cursor == null)
                return res;
            // Keeps the first column of the last row. An empty table leaves the result at 0.
            while (cursor.moveToNext())
            {
                res = cursor.getInt(0);
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return res;
    }

    public void setSexGender(int sexId)
    {
        try
        {
            ContentValues values = new ContentValues();
            values.put("sex_id", sexId);
            // A null where clause updates every row. If the table is empty, nothing is inserted,
            // so the value is not stored.
            mDB.update("number_sex_gender", values, null, null);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}

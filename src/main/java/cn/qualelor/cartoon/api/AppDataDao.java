/*
 * Wraps one writable SQLite database in a single access object that the app's screens call to
 * store and read local state. That state covers splash and ad images, completed and paused
 * downloads for two download models, reading positions and read states, bookmarks, danmu,
 * collections, several capped search-history lists, editor drafts, upload records, failed payments
 * and assorted counters. The constructor opens the database once and keeps it in two fields, mDB
 * and database, which the methods use interchangeably. Most methods first check isDbOpen, run a
 * bound-argument statement or query, map cursor columns by position into beans, close the cursor
 * in a finally block, and print SQL errors instead of rethrowing them. Callers therefore see null,
 * an empty result or a default value rather than an exception. Writes mostly use REPLACE INTO, so
 * a row that clashes on a unique key is overwritten, and several methods work in pairs, such as
 * saving a finished download and then deleting its paused copy.
 */
package cn.qualelor.cartoon.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;

import cn.qualelor.cartoon.bean.AdInfo;
import cn.qualelor.cartoon.bean.AdPostInfo;
import cn.qualelor.cartoon.bean.BookImageInfo;
import cn.qualelor.cartoon.bean.CardHistoryInfo;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;
import cn.qualelor.cartoon.bean.DanmuBean;
import cn.qualelor.cartoon.bean.FailPayBean;
import cn.qualelor.cartoon.bean.GuideImage;
import cn.qualelor.cartoon.bean.PushRecordBean;
import cn.qualelor.cartoon.bean.ReadedChapterRecordBean;
import cn.qualelor.cartoon.bean.SplashImgInfo;
import cn.qualelor.cartoon.bean.SquareCircleTimesBean;
import cn.qualelor.cartoon.bean.SquareNewstInfo;
import cn.qualelor.cartoon.bean.ZpAnnouncementComicBead;
import cn.qualelor.cartoon.common.CacheManager;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.editor.brush.ImageInfo2;
import cn.qualelor.cartoon.editor.brush.LayerInfo;
import cn.qualelor.cartoon.imagepages.ChapterLoader;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.model.DownloadGroup;
import cn.qualelor.cartoon.model.DownloadTask;
import cn.qualelor.cartoon.model.NamedItem;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.BookFlagBean;
import cn.qualelor.cartoon.qcbean.BookHistoryBean;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;
import cn.qualelor.cartoon.qcbean.ChapterInfo;
import cn.qualelor.cartoon.qcbean.ReadedBean;
import cn.qualelor.cartoon.qcdownload.DownloadTaskGroup;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;


// Manages the app's local database access: splash and ad records, download records,
// reading progress, push and readed-chapter records, collection records and sex gender storage.
public class AppDataDao
{
    /**
     * Handle returned by the helper; the same object is also stored in database, so closing it
     * through closeDb closes it for every method of this class, whichever field that method reads.
     */
    protected SQLiteDatabase mDB;

    /**
     * Opens the writable database right away, so creating this object does disk work; a null
     * handle is only logged, and later calls then see isDbOpen return false and fall back to their
     * defaults.
     */
    public AppDataDao(Context pCx)
    {

        mDB = new CartoonDatabaseHelper(pCx).getWritableDatabase();
        // Both fields point at the same handle: the earlier methods read mDB and the later ones
        // read database, so neither may be reassigned on its own.
        database = mDB;
        if (mDB == null)
        {
            Logger.logErrorWithTag("DBManager", "mDB == null");
        }
    }

    public SQLiteDatabase getDb()
    {
        return mDB;
    }

    /**
     * Closes the shared handle; afterwards isDbOpen is false and guarded methods return early,
     * while methods without that check reach the closed handle and end in their catch blocks.
     */
    public void closeDb()
    {
        mDB.close();
    }

    /**
     * Null-tolerant open check that nearly every method calls first; it is the single switch
     * deciding whether a call touches the database or returns its empty default.
     */
    public boolean isDbOpen()
    {
        return (mDB == null ? false : mDB.isOpen());
    }

    /** MainActivity's bottom bar: 0 hides it. The tabs behind it keep their lists here, so it shows once the database is open. */
    public int getBottomBarState()
    {
        return isDbOpen() ? 1 : 0;
    }

    //导航图片操作
    public SplashImgInfo convertGuideImage(GuideImage image)
    {
        // Copies the guide fields one by one into a fresh SplashImgInfo; local_url is not copied,
        // so it keeps whatever the new object starts with, and insertSplashImg writes that value
        // into the row.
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

    /**
     * Converts and stores the image; storeGuideImage does exactly the same, and either call
     * replaces an existing row with the same id.
     */
    public void saveGuideImage(GuideImage guideImage)
    {
        insertSplashImg(convertGuideImage(guideImage));
    }


    /**
     * Same conversion and insert as saveGuideImage.
     */
    public void storeGuideImage(GuideImage guideImage)
    {
        insertSplashImg(convertGuideImage(guideImage));
    }

    public void insertSplashImg(SplashImgInfo info)
    {
        if (isDbOpen() && info != null)
        {
            try
            {
                // The fifteen values must line up one for one with the column list in the
                // statement below, and getAllSplashImgs reads them back by index 0 to 14 in this
                // same order.
                Object[] obs = new Object[]{info.id, info.thumb, info.max_second, info.op_time,
                        info.max_num, info.value, info.type, info.pass, info.time_begin, info.time_end,
                        info.img_type, info.local_url, info.merchant_id, info.product_id, info.position_id};
                // REPLACE rewrites the whole row, so a local_url set earlier by
                // updateSplashLocalUrl is overwritten by whatever info carries; call
                // updateSplashLocalUrl again after re-saving an image.
                String sql = "REPLACE INTO guide_splash (id,thumb,max_second,op_time,max_num,value, type,pass,time_begin,time_end,img_type,local_url,merchant_id,product_id,position_id) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                mDB.execSQL(sql, obs);
            } catch (SQLException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Changes only local_url of the row whose id matches and leaves every other column alone; info
     * must be non-null, since its fields are read without a check.
     */
    public void updateSplashLocalUrl(SplashImgInfo info)
    {
        if (isDbOpen())
        {
            ContentValues values = new ContentValues();
            values.put("local_url", info.local_url);
            mDB.update("guide_splash", values, "id=?", new String[]{String.valueOf(info.id)});
        }
    }

    /**
     * Returns null when the database is closed, an empty list when the table has no rows, and
     * otherwise every row in query order; an exception part-way through returns the rows already
     * read.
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
                    // Columns are read by position, which relies on the table's column order
                    // matching the insert list, from id at index 0 to position_id at index 14.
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

    /**
     * Walks the full list and returns the first row whose img_type equals imgType, or null when
     * nothing matches or the list is null or empty.
     */
    public SplashImgInfo getSplashImgByType(int imgType)
    {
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

    /**
     * Chooses the splash to show: the type-1 image first and the type-2 image as a fallback, each
     * only when max_num is above zero and the current time lies strictly between time_begin and
     * time_end.
     */
    public SplashImgInfo getActiveSplashImg()
    {
        SplashImgInfo result = null;
        SplashImgInfo ad = getSplashImgByType(1);
        // Divided down to seconds because it is compared directly with time_begin and time_end.
        long now = System.currentTimeMillis() / 1000;
        // An expired type-1 row is deleted from the table, but ad still holds it, so the window
        // check below fails on time_end and control moves on to the type-2 lookup. Example:
        // time_end 1000 and now 1001 deletes the row and then tries type 2.
        if (ad != null && now > ad.time_end)
        {
            deleteSplashImg(ad.id);
        }
        // The do-while(false) body runs exactly once; break lets a qualifying type-1 image skip
        // the type-2 fallback.
        do
        {
            if (ad != null && ad.max_num > 0 && now > ad.time_begin && now < ad.time_end)
            {
                result = ad;
                break;
            } else
            {
                ad = getSplashImgByType(2);
                // The type-2 row must pass the same max_num and time-window test; an expired
                // type-2 row is left in the table here.
                if (ad != null && ad.max_num > 0 && now > ad.time_begin && now < ad.time_end)
                {
                    result = ad;
                }
            }
        } while (false);
        return result;
    }

    /**
     * Deletes by id; an unknown id deletes nothing and raises no error.
     */
    public void deleteSplashImg(int splashId)
    {
        if (isDbOpen())
        {
            String sql = "id=?";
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
                // type_map comes first both in this column list and in the positional reads of
                // getAdInfoByTypeMap, so the two must change together.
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
     * If several rows share a type_map, each loop pass overwrites result, so the last row the
     * cursor yields is returned; no match gives null.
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
                while (cursor.moveToNext())
                {
                    result = new AdInfo();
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

    /**
     * Removes every ad row with this type_map.
     */
    public void deleteAdInfo(int map_ty)
    {
        if (isDbOpen())
        {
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

    /**
     * Updates local_thumb on all rows sharing adInfo.type_map; adInfo must be non-null.
     */
    public void updateAdLocalThumb(AdInfo adInfo)
    {
        if (isDbOpen())
        {
            ContentValues values = new ContentValues();
            values.put("local_thumb", adInfo.local_thumb);
            try
            {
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
        // The completed-row write and the pause-row delete sit in one try, so if the REPLACE
        // throws, the paused record is left in place.
        if (isDbOpen() && downloadChapterBean != null)
        {
            try
            {
                // Getters map to columns by position: getPriority to bid, getLocalPath to bname,
                // getTaskId to cid, getTotalSize to compelete_size, and on through getErrorCode to
                // lock_type. getDownloadTasksByBook reads them back with the same indices 0 to 10.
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
                // Uses the same priority and task id that filled bid and cid, so it removes
                // exactly the paused record for this chapter.
                deleteDownloadPause(downloadChapterBean.getPriority(), downloadChapterBean.getTaskId());
            } catch (SQLException e)
            {
                e.printStackTrace();
            } finally
            {

            }
        }
    }

    /**
     * Qc counterpart of the completion step: writes the chapter into qc_download_complete, then
     * drops the qc_download_pause row keyed by book, volume and chapter ids.
     */
    public void saveQcDownload(cn.qualelor.cartoon.qcdownload.DownloadTask task)
    {
        if (isDbOpen() && task != null)
        {
            try
            {
                // Twelve values in the column order of the statement; getCreateTime fills
                // updatetime and getUpdateTime fills submit_time, and getQcDownloads maps them
                // back the same way from index 9 and 10.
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
     * Stores one reading position; bid and userid are the keys getReadPosition and
     * deleteReadPosition use, and time drives the newest-first order of getReadHistory.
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

        // Records one chapter as read for a user; getQcNovelReaded finds it again with the same
        // three ids.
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
        // Returns null for a closed database or bookid 0; otherwise the last matching row, or null
        // when the chapter was never saved.
        if (!isDbOpen())
            return null;
        if (bookid == 0)
            return null;
        Cursor cursor = null;
        ReadedBean bean = null;
        try
        {
            cursor = mDB.query("qc_novel_readed", new String[]{"*"}, "userid=? and bid=? and cid=?", new String[]{userid + "", bookid + "", chapterid + ""}, null, null, null);
            if (cursor == null)
                return null;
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

        // pushRecordBean must be non-null; getPushRecord later looks the row up by its device
        // number.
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
     * Several matches leave the last row the cursor yields; no match gives null.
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
        // Writes the per-book reading counter with its isshown3 and isshown10 flags;
        // chapterRecordBean must be non-null.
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

    /**
     * Matches on bookid alone, so rows for one book under different device numbers all match and
     * the last one read is returned.
     */
    public ReadedChapterRecordBean getReadedChapter(int bookid)
    {
        if (!isDbOpen())
            return null;


        Cursor cursor = null;
        ReadedChapterRecordBean bean = null;
        try
        {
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
        // Adds or replaces a novel in a user's collection; getQcNovelCollect, getCollectList and
        // deleteCollect use the same bid and userid keys.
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

    /**
     * Null for a closed database, bookid 0 or no match; with several matches the last row wins.
     */
    public BookHistoryBean getQcNovelCollect(int bookid, int userid)
    {
        if (!isDbOpen())
            return null;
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
     * Keeps the first column of the last row read, so an empty table gives 0. There is no open
     * check; a closed or null handle ends in the catch block and also gives 0.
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

    /**
     * Updates every row of number_sex_gender; on an empty table nothing is written, so saveSex
     * must have inserted a row first.
     */
    public void setSexGender(int sexId)
    {
        try
        {
            ContentValues values = new ContentValues();
            values.put("sex_id", sexId);
            mDB.update("number_sex_gender", values, null, null);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * 客户端用的本地数据库访问类
     *
     */

    /**
     * 数据库对象
     */
    protected SQLiteDatabase database;

    /**
     * 保存性别
     *
     * @param sex
     */
    public void saveSex(int sex) {
        // A plain insert, which never overwrites an existing row; when the table accepts the new
        // row, getSexGender reports whichever row its cursor yields last.
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("sex_id", sex);
            database.insert("number_sex_gender", null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得指定小说的阅读位置(进度)，无则返回null
     * <p>
     *
     * @param nBookId 小说id
     * @param userId 用户id
     * @return 阅读记录 ,无则返回null
     */
    public BookHistoryBean getReadPosition(int nBookId,int userId) {
        Cursor cursor = null;
        BookHistoryBean item = null;
        if (!isDbOpen()) {
            return null;
        }
        if (nBookId == 0) {
            return null;
        }
        try {
            // Column 6, the time, is skipped; indexes 7 and 8 carry the chapter number and name in
            // the order saveQcReadPosition writes them.
            cursor = database.query("qc_read_position", new String[]{"*"},
                    "bid=? and userid=?", new String[]{nBookId+"",userId+""}, null,
                    null, null);
            if (cursor == null) {
                return null;

            }
            while (cursor.moveToNext()) {
                item = new BookHistoryBean();
                item.setBid(cursor.getInt(0));
                item.setBookname(cursor.getString(1));
                item.setThumb(cursor.getString(2));
                item.setUserid(cursor.getInt(3));
                item.setCid(cursor.getInt(4));
                item.setMindex(cursor.getInt(5));
                item.setChapternumber(cursor.getInt(7));
                item.setChapterName(cursor.getString(8));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return item;
    }

    /**
     * 获得阅读记录列表
     * <p>
     *
     * @return 阅读记录列表
     */
    public ArrayList<BookHistoryBean> getReadHistory(int nUserId) {
        Cursor cursor = null;
        // Null only for a closed database or a null cursor; a user with no rows gets an empty
        // list. Rows come newest first by the time column.
        ArrayList<BookHistoryBean> retList = new ArrayList<BookHistoryBean>();
        if (!isDbOpen()) {
            return null;
        }

        try {
            cursor = database.query("qc_read_position", new String[]{"*"},
                    "userid=?", new String[]{nUserId + ""}, null,
                    null, "time desc");
            if (null == cursor) {
                return null;
            }
            while (cursor.moveToNext()) {
                BookHistoryBean item = new BookHistoryBean();
                item.setBid(cursor.getInt(0));
                item.setBookname(cursor.getString(1));
                item.setThumb(cursor.getString(2));
                item.setUserid(cursor.getInt(3));
                item.setCid(cursor.getInt(4));
                item.setMindex(cursor.getInt(5));
                item.setChapternumber(cursor.getInt(7));
                item.setChapterName(cursor.getString(8));
                retList.add(item);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return retList;
    }

    /**
     * 获取收藏列表
     * @param nUserId
     * @return
     */
    public ArrayList<BookHistoryBean> getCollectList(int nUserId) {
        Cursor cursor = null;
        // Null only for a closed database or a null cursor; no order is requested, so entries
        // follow whatever order SQLite returns.
        ArrayList<BookHistoryBean> retList = new ArrayList<BookHistoryBean>();
        if (!isDbOpen()) {
            return null;
        }
        try {
            cursor = database.query("qc_novel_collect", new String[]{"*"},
                                    "userid=?", new String[]{nUserId + ""}, null, null, null);
            if (null == cursor) {
                return null;
            }
            while (cursor.moveToNext()) {
                BookHistoryBean item = new BookHistoryBean();
                item.setBid(cursor.getInt(0));
                item.setUserid(cursor.getInt(1));
                item.setBookname(cursor.getString(2));
                item.setThumb(cursor.getString(3));
                retList.add(item);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return retList;
    }

    /**
     * 删除某本小说的收藏记录
     *
     * @param nUserId
     * @param nBookId
     */
    public void deleteCollect(int nBookId, int nUserId) {
        if (!isDbOpen()) {
            return;
        }
        try {
            // Removes only this user's row for the book; the deleted-row count is just logged.
            int nCount = database.delete("qc_novel_collect", "bid=? and userid=?", new String[]{nBookId
                    + "", nUserId + ""});
            Log.d("db", "delhistory nCount:" + nCount);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * 删除某本小说的阅读位置
     *
     * @param nUserId
     * @param nBookId
     */
    public void deleteReadPosition(int nBookId, int nUserId) {
        if (!isDbOpen()) {
            return;
        }
        try {
            // Same keys as saveQcReadPosition; the count is logged, not returned.
            int nCount = database.delete("qc_read_position", "bid=? and userid=?", new String[]{nBookId
                    + "", nUserId + ""});
            Log.d("db", "delhistory nCount:" + nCount);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取某用户的某本小说的某一章的书签列
     * @param nUserId 用户id
     * @param bookId 小说id
     * @param nChapterId 章节id
     * @return
     */
    public ArrayList<BookFlagBean> getBookFlags(int nUserId, int bookId, int nChapterId) {
        // Never returns null: a closed database or null cursor gives an empty list. Columns map as
        // bid, userid, cid, cname, mindex, content, time, matching insertNovelBookFlag.
        Cursor cursor = null;
        ArrayList<BookFlagBean> retList = new ArrayList<BookFlagBean>();
        if (!isDbOpen()) {
            return retList;
        }
        try {
            cursor = database.query("qc_novel_bookflag", new String[]{"*"}, "userid=? and bid=? and cid=?", new String[]{
                    nUserId + "", bookId
                    + "", nChapterId + ""}, null, null, null);
            if (null == cursor) {
                return retList;
            }
            while (cursor.moveToNext()) {
                BookFlagBean item = new BookFlagBean();
                item.setBid(cursor.getInt(0));
                item.setUserid(cursor.getInt(1));
                item.setCid(cursor.getInt(2));
                item.setCname(cursor.getString(3));
                item.setIndex(cursor.getInt(4));
                item.setValue(cursor.getString(5));
                item.setTime(cursor.getLong(6));
                retList.add(item);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return retList;
    }



    /**
     * 保存弹幕
     * @param bookId
     * @param nChapterId
     * @param nImgId
     * @param content
     */
    public void saveDanmu(int bookId,int nChapterId,int nImgId,String content){
        if (!isDbOpen()){
            return;
        }
        try{
            // One danmu text per book, chapter and image; getDanmuList and updateDanmu later
            // address it by imageid alone.
            database.execSQL("REPLACE INTO chapter_danmu (bookid,cid,imageid,danmu) VALUES(?,?,?,?)",new Object[]{bookId,nChapterId,nImgId,content});
        }catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取弹幕
     * @param imgId
     * @return
     */
    public ArrayList<DanmuBean> getDanmuList(int imgId){
        // Null for a closed database; otherwise a list, empty when the image has none. All rows
        // with this imageid are returned regardless of book or chapter.
        Cursor cursor = null;
        ArrayList<DanmuBean> retList = null;
        if (!isDbOpen()) {
            return null;
        }
        try {
            cursor = database.query("chapter_danmu", new String[]{"*"}, "imageid=?", new String[]{
                    imgId + ""}, null, null, null);
            if (null == cursor) {
                return null;
            }
            retList =  new ArrayList<DanmuBean>();
            while (cursor.moveToNext()) {
                DanmuBean item = new DanmuBean();
                item.setComic_id(cursor.getInt(0));
                item.setCid(cursor.getInt(1));
                item.setImgid(cursor.getInt(2));
                item.setContent(cursor.getString(3));
                retList.add(item);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return retList;
    }

    /**
     * 删除指定小说的所有弹幕
     * @param bookId
     */
    public void deleteDanmuByBook(int bookId) {
        if (!isDbOpen()) {
            return;
        }
        try {
            // Removes the danmu of every chapter of the book at once.
            int nCount = database.delete("chapter_danmu", "bookid=?", new String[]{bookId + ""});
            Log.d("db", "del nCount:" + nCount);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * 删除指定小说某个章节的所有弹幕
     * @param bookId
     * @param chapterId
     */
    public void deleteDanmu(int bookId, int chapterId) {
        if (!isDbOpen()) {
            return;
        }
        try {
            int nCount = database.delete("chapter_danmu", "bookid=? and cid=?", new String[]{bookId + "", chapterId + ""});
            Log.d("db", "del chapter danmu ----:" + nCount);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     *更新弹幕
     * @param imageId
     * @param content
     */
    public void updateDanmu(int imageId,String content){
        // Rewrites the text of every row with this imageid; without an open check, a closed handle
        // is caught and nothing changes.
        try{
            ContentValues values =  new ContentValues();
            values.put("danmu",content);
            database.update("chapter_danmu",values,"imageid=?",new String[]{imageId+""});
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 获取某用户的某本小说的所有书签列
     * @param nUserId 用户id
     * @param bookId 小说id
     * @return
     */
    public ArrayList<BookFlagBean> getBookFlagsByBook(int nUserId, int bookId) {
        // Same mapping as getBookFlags but across all chapters of the book, newest bookmark first
        // by time.
        Cursor cursor = null;
        ArrayList<BookFlagBean> retList = new ArrayList<BookFlagBean>();
        if (!isDbOpen()) {
            return retList;
        }

        try {
            cursor = database.query("qc_novel_bookflag", new String[]{"*"}, "userid=? and bid=?", new String[]{
                    nUserId + "", bookId
                    + ""}, null, null, "time desc ");
            if (null == cursor) {
                return retList;
            }
            while (cursor.moveToNext()) {
                BookFlagBean item = new BookFlagBean();
                item.setBid(cursor.getInt(0));
                item.setUserid(cursor.getInt(1));
                item.setCid(cursor.getInt(2));
                item.setCname(cursor.getString(3));
                item.setIndex(cursor.getInt(4));
                item.setValue(cursor.getString(5));
                item.setTime(cursor.getLong(6));
                retList.add(item);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return retList;
    }

    /**
     * Rebuilds the finished tasks of one book from download_complete; never returns null, even on
     * a closed database or failure.
     */
    public DownloadGroup getDownloadTasksByBook(int nBookId) {
        Cursor cursor = null;
        DownloadGroup retList = new DownloadGroup();
        if (!isDbOpen()) {
            return retList;
        }
        try {
            cursor = database.query("download_complete", new String[]{"*"}, "bid=?", new String[]{
                    nBookId + ""}, null, null, null);
            if (null == cursor) {
                return retList;
            }
            while (cursor.moveToNext()) {
                DownloadTask bookItem = new DownloadTask();
                bookItem.setPriority(cursor.getInt(0));
                bookItem.setLocalPath(cursor.getString(1));
                bookItem.setCoverPath(cursor.getString(2));
                bookItem.setPageCount(cursor.getInt(3));
                bookItem.setTaskId(cursor.getInt(4));
                bookItem.setTotalSize(cursor.getLong(5));
                // A row in download_complete stands for a finished chapter, so the downloaded size
                // is set equal to the total before markComplete flags the task done.
                bookItem.addDownloadedSize(bookItem.getTotalSize());
                bookItem.setUrl(cursor.getString(6));
                bookItem.setFinishedPages(cursor.getInt(7));
                bookItem.setRetryCount(cursor.getInt(8));
                bookItem.setSpeed(cursor.getInt(9));
                bookItem.setErrorCode(cursor.getInt(10));
                bookItem.markComplete();
                retList.add(bookItem);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return retList;
    }

    /**
     * Returns the finished task for one book and chapter, or null when none is stored; several
     * matches leave the last row.
     */
    public DownloadTask getDownloadTask(int nBookId, int cid) {
        Cursor cursor = null;
        DownloadTask bookItem = null;
        if (!isDbOpen()) {
            return null;
        }
        try {
            cursor = database.query("download_complete", new String[]{"*"}, "bid=? and cid=?",
                    new String[]{nBookId + "", cid + ""}, null, null, null);
            if (null == cursor) {
                return null;
            }
            while (cursor.moveToNext()) {
                bookItem = new DownloadTask();
                bookItem.setPriority(cursor.getInt(0));
                bookItem.setLocalPath(cursor.getString(1));
                bookItem.setCoverPath(cursor.getString(2));
                bookItem.setPageCount(cursor.getInt(3));
                bookItem.setTaskId(cursor.getInt(4));
                bookItem.setTotalSize(cursor.getLong(5));
                bookItem.addDownloadedSize(bookItem.getTotalSize());
                bookItem.setUrl(cursor.getString(6));
                bookItem.setFinishedPages(cursor.getInt(7));
                bookItem.setRetryCount(cursor.getInt(8));
                bookItem.setSpeed(cursor.getInt(9));
                bookItem.setErrorCode(cursor.getInt(10));
                bookItem.markComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bookItem;
    }


    /**
     * 获取某本书已下载完成的下载任务列表
     *
     * @param nBookId
     * @return
     */
    public DownloadTaskGroup getQcDownloads(int nBookId) {
        // Same pattern as getDownloadTasksByBook for the qc model; each row is marked complete and
        // the group is never null.
        Cursor cursor = null;
        DownloadTaskGroup retList = new DownloadTaskGroup();
        if (!isDbOpen()) {
            return retList;
        }
        try {
            cursor = database.query("qc_download_complete", new String[]{"*"}, "bid=?", new String[]{
                    nBookId + ""}, null, null, null);
            if (null == cursor) {
                return retList;
            }
            while (cursor.moveToNext()) {
                cn.qualelor.cartoon.qcdownload.DownloadTask bookItem = new cn.qualelor.cartoon.qcdownload.DownloadTask();
                bookItem.setBookId(cursor.getInt(0));
                bookItem.setVolumeName(cursor.getString(1));
                bookItem.setThumbUrl(cursor.getString(2));
                bookItem.setVolumeId(cursor.getInt(3));
                bookItem.setChapterUrl(cursor.getString(4));
                bookItem.setPageTotal(cursor.getInt(5));
                bookItem.setChapterId(cursor.getInt(6));
                bookItem.setChapterName(cursor.getString(7));
                bookItem.setPageNo(cursor.getInt(8));
                bookItem.setCreateTime(cursor.getLong(9));
                bookItem.setUpdateTime(cursor.getLong(10));
                bookItem.setTotalBytes(cursor.getLong(11));
                // The qc task gets no downloaded-size call; markComplete alone flags it finished.
                bookItem.markComplete();
                retList.add(bookItem);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return retList;
    }

    /**
     * 数据库操作对象
     * 
     * @ClassName: AppDataDao
     */


    public DownloadGroup getCompleteDownloads() {
        // Same per-row mapping as getDownloadTasksByBook but over every book in the table.
        DownloadGroup group = new DownloadGroup();
        if (!isDbOpen()) {
			return group;
		}
        Cursor cursor = null;
        try {
        	cursor = database.query("download_complete", new String[] { "*" }, null, null, null, null, null);
            if (null == cursor) {
                return group;
            }
            while (cursor.moveToNext()) {
            	
            	DownloadTask task = new DownloadTask();
	        	task.setPriority(cursor.getInt(0));
	        	task.setLocalPath(cursor.getString(1));
	        	task.setCoverPath(cursor.getString(2));
	        	task.setPageCount(cursor.getInt(3));
	        	task.setTaskId(cursor.getInt(4));
	        	task.setTotalSize(cursor.getLong(5));
	        	task.addDownloadedSize(task.getTotalSize());
	        	task.setUrl(cursor.getString(6));
	        	task.setFinishedPages(cursor.getInt(7));
	        	task.setRetryCount(cursor.getInt(8));
	        	task.setSpeed(cursor.getInt(9));
	        	task.setErrorCode(cursor.getInt(10));
	        	task.markComplete();
            	group.add(task);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return group;
    }
    
    /**
     * imageList must be non-null, since isEmpty is called on it directly; an empty list stores the
     * text [] in urls.
     */
    public void insertDownloadPause(DownloadTask task, List<BookImageInfo> imageList) {
        if (!isDbOpen()) {
		return;
		}
        // 保存下载顺序列表
        String value = "[]";
        if (!imageList.isEmpty()) {
            // Each image goes in as its own JSON string, not a nested object;
            // getPausedDownloadsByBook reverses this by reading each element with getString and
            // parsing it again with JSONObject.
            JSONArray array = new JSONArray();
            for (int i = 0; i < imageList.size(); i++) {
                array.put(imageList.get(i).toJsonString());
            }
            value = array.toString();
        }
        // Thirteen values; unlike download_complete, compelete_size here holds the bytes
        // downloaded so far and total_size sits separately at index 8, so a paused task keeps its
        // partial progress.
        Object[] bindArgs = { task.getPriority(), task.getLocalPath(), task.getCoverPath(), task.getPageCount(),
                task.getTaskId(), task.getDownloadedSize(), task.getUrl(), task.getPageCountFinished(),
                task.getTotalSize(), value, task.getRetryCount(), task.getSpeed(), task.getErrorCode() };
        try {
        	database.execSQL(
                "REPLACE INTO download_pause (bid,bname,bthumb,bccount, cid, compelete_size, name, page, total_size, urls,chapter_index,view_type,lock_type) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)",
                bindArgs);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    // 给QC使用
    public void insertQcDownloadPause(cn.qualelor.cartoon.qcdownload.DownloadTask task) {
        if (!isDbOpen()) {
		return;
		}
        // Same twelve values as saveQcDownload, written to the pause table; saveQcDownload deletes
        // this row once the chapter finishes.
        Object[] bindArgs = { task.getBookId(), task.getVolumeName(), task.getThumbUrl(), task.getVolumeId(),
                task.getChapterUrl(), task.getPageTotal(), task.getChapterId(), task.getChapterName(),
                task.getPageNo(), task.getCreateTime(), task.getUpdateTime(), task.getTotalBytes() };
        try {
            database.execSQL(
                    "REPLACE INTO qc_download_pause (bid,bname,bthumb,sid,sname,spage,cid,cname,cpage,updatetime,submit_time,size)"
                            + "VALUES(?,?,?,?,?,?,?,?,?,?,?,?)", bindArgs);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * 插入小说书签
     * @param bfb
     */
    public void insertNovelBookFlag(BookFlagBean bfb) {
        if (!isDbOpen()) {
            return;
        }
        // The index goes to mindex and the value to content; deleteNovelBookFlag needs the same
        // userid, bid, cid and mindex to remove it.
        Object[] bindArgs = new Object[]{bfb.getBid(),bfb.getUserid(),bfb.getCid(),
        		bfb.getCname(),bfb.getIndex(),bfb.getValue(),bfb.getTime()};
        try {
            database.execSQL(
            		"REPLACE  INTO qc_novel_bookflag (bid,userid,cid,cname,mindex,content,time) VALUES(?,?,?,?,?,?,?)", bindArgs);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * 删除小说书签
     */
    public void deleteNovelBookFlag(int userid, int bid,int cid,int mindex) {
        
        if (!isDbOpen()) {
		return;
		}
        
        try {
            int nCount = database.delete("qc_novel_bookflag", "userid=? and bid=? and cid=? and mindex=?",
                    new String[] { userid+"",bid+"", cid + "", mindex+"" });
            android.util.Log.d("db", "delCompleteDownInfo nCount:" + nCount);

        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
    /**
     * 根据时间删除 小说的书签
     */
    public void deleteNovelBookFlagByTime(int userid, long time) {
        
        if (!isDbOpen()) {
		return;
		}
        
        try {
            // Deletes every bookmark of the user whose time equals the given value exactly, across
            // all books and chapters.
            int nCount = database.delete("qc_novel_bookflag", "userid=? and time=?",
                    new String[] { userid +"", time + "" });
            android.util.Log.d("db", "delbookflag==== nCount:" + nCount);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
    
    public void insertDownloadPauseFromPage(ChapterLoader chapterLoader) {
        if (!isDbOpen()) {
		return;
		}
        // Positions follow the download_pause columns: getPosition to bid, getChapterTitle to
        // bname, getChapterId to cid, getCacheKey to name, getTimestamp to total_size,
        // getTotalCount to chapter_index, getCartoonType to view_type and getDataIndex to
        // lock_type. Downloaded size and finished pages start at 0, and urls is written empty,
        // which getPausedDownloadsByBook treats as no stored image list.
        Object[] bindArgs = { chapterLoader.getPosition(), chapterLoader.getChapterTitle(), chapterLoader.getSubtitle(),
				chapterLoader.getOffset(), chapterLoader.getChapterId(), 0, chapterLoader.getCacheKey(),
                0, chapterLoader.getTimestamp(), "", chapterLoader.getTotalCount(),chapterLoader.getCartoonType(),
                chapterLoader.getDataIndex()};
        try {
        	database.execSQL(
                "REPLACE INTO download_pause (bid,bname,bthumb,bccount, cid, compelete_size, name, page, total_size, urls,chapter_index,view_type,lock_type) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)",
                bindArgs);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }


    // 给QC使用
    public void replaceQcDownloadPause(cn.qualelor.cartoon.qcdownload.DownloadTask task) {
        if (!isDbOpen()) {
		return;
		}
        // Identical statement and values to insertQcDownloadPause.
        Object[] bindArgs = { task.getBookId(), task.getVolumeName(), task.getThumbUrl(), task.getVolumeId(),
                task.getChapterUrl(), task.getPageTotal(), task.getChapterId(), task.getChapterName(),
                task.getPageNo(), task.getCreateTime(), task.getUpdateTime(), task.getTotalBytes() };
        try {
            database.execSQL(
                    "REPLACE INTO qc_download_pause(bid,bname,bthumb,sid,sname,spage,cid,cname,cpage,updatetime,submit_time,size)"
                            + "VALUES(?,?,?,?,?,?,?,?,?,?,?,?)", bindArgs);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Called by saveDownloadChapter after a chapter completes; the count of removed rows is only
     * logged.
     */
    public void deleteDownloadPause(int bookId, int chapterId) {
        if (!isDbOpen()) {
		return;
		}
        try {
            int nCount = database.delete("download_pause", "bid=? and cid=?", new String[] { bookId + "", chapterId + "" });
            android.util.Log.d("db", "delPauseDownInfo nCount:" + nCount);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
    public void deleteQcDownloadPause(int bookId, int sectionId, int chapterId) {
        if (!isDbOpen()) {
		return;
		}
        try {
            // Needs all three ids; saveQcDownload passes book, volume and chapter id in that
            // order.
            int nCount = database.delete("qc_download_pause", "bid=? and sid=? and cid=?", new String[] {
                    bookId + "", sectionId + "", chapterId + "" });
            android.util.Log.d("--qcdb---", "delPauseDownInfo nCount:" + nCount);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
    public void deleteDownloadComplete(int bookId, int chapterId) {
        if (!isDbOpen()) {
		return;
		}
        try {
            int nCount = database.delete("download_complete", "bid=?  and cid=?", new String[] {
                    bookId + "", chapterId + "" });
            android.util.Log.d("db", "delCompleteDownInfo nCount:" + nCount);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Drops every finished qc chapter of the book; deleteQcDownloadCompleteBySid removes a single
     * chapter.
     */
    public void deleteQcDownloadComplete(int bookId) {
        if (!isDbOpen()) {
		return;
		}
        try {
            int nCount = database.delete("qc_download_complete", "bid=?", new String[] {
                    bookId + "" });
            android.util.Log.d("db", "delCompleteQCDownInfo nCount:" + nCount);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
    public void deleteQcDownloadCompleteBySid(int bookId, int sid, int cid) {
        if (!isDbOpen()) {
		    return;
		}
        try {
            int nCount = database.delete("qc_download_complete", "bid=? and sid=? and cid=?", new String[] {
                    bookId + "", sid + "", cid + "" });
            android.util.Log.d("db", "delCompleteDownInfo nCount:" + nCount);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Unlike getPausedDownloadsByBook, this neither calls markPaused nor rebuilds image lists; it
     * returns a group for every book in the pause table.
     */
    public DownloadGroup getPausedDownloads() {
        DownloadGroup group = new DownloadGroup();
        if (!isDbOpen()) {
		return group;
		}
        Cursor cursor = null;
        try {
        	cursor = database.query("download_pause", new String[] { "*" }, null, null, null, null, null);
            if (null == cursor) {
                return group;
            }
            while (cursor.moveToNext()) {
            	DownloadTask task = new DownloadTask();
	        	task.setPriority(cursor.getInt(0));
	        	task.setLocalPath(cursor.getString(1));
	        	task.setCoverPath(cursor.getString(2));
	        	task.setPageCount(cursor.getInt(3));
	        	task.setTaskId(cursor.getInt(4));
	        	// For paused rows compelete_size holds the bytes downloaded so far, which are
	        	// added here, while index 8 holds the total.
	        	task.addDownloadedSize(cursor.getLong(5));
	        	task.setUrl(cursor.getString(6));
	        	task.setFinishedPages(cursor.getInt(7));
	        	task.setTotalSize(cursor.getInt(8));
	        	cursor.getString(9);
	        	task.setRetryCount(cursor.getInt(10));
	        	task.setSpeed(cursor.getInt(11));
	        	task.setErrorCode(cursor.getInt(12));
            	group.add(task);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return group;
    }
    
    /**
     * Catches Exception rather than only SQLException because parsing urls can throw a JSON error;
     * such an error ends the loop, and the group keeps the tasks added before that row.
     */
    public DownloadGroup getPausedDownloadsByBook(int bookId) {
        DownloadGroup group = new DownloadGroup();
        if (!isDbOpen()) {
		return group;
		}
        Cursor cursor = null;
        try {
        	cursor = database.query("download_pause", new String[] { "*" }, "bid=?", new String[] {bookId + "" }, null, null, null);
            if (null == cursor) {
                return group;
            }
            while (cursor.moveToNext()) {
            	DownloadTask task = new DownloadTask();
	        	task.setPriority(cursor.getInt(0));
	        	task.setLocalPath(cursor.getString(1));
	        	task.setCoverPath(cursor.getString(2));
	        	task.setPageCount(cursor.getInt(3));
	        	task.setTaskId(cursor.getInt(4));
	        	task.addDownloadedSize(cursor.getLong(5));
	        	task.setUrl(cursor.getString(6));
	        	task.setFinishedPages(cursor.getInt(7));
	        	task.setTotalSize(cursor.getInt(8));
	        	task.markPaused();
	        	String value = cursor.getString(9);
	        	task.setRetryCount(cursor.getInt(10));
	        	task.setSpeed(cursor.getInt(11));
	        	task.setErrorCode(cursor.getInt(12));
                JSONArray array = null;
                int arraySize = 0;
                // insertDownloadPause writes at least [] and insertDownloadPauseFromPage writes an
                // empty string; the empty string skips parsing and [] parses to length 0, so
                // neither builds an image list.
                if (!value.isEmpty()) {
                    array = new JSONArray(value);
                    arraySize = array.length();
                }
                if (arraySize > 0) {
                    List<BookImageInfo> imageList = new ArrayList<BookImageInfo>();
                    for (int i = 0; i < arraySize; i++) {
                        // Each array element is itself a JSON string, so it is fetched with
                        // getString and parsed a second time.
                        JSONObject json = new JSONObject(array.getString(i));
                        BookImageInfo imageInfo = new BookImageInfo();
                        // Missing or null keys fall back to an empty url or 0, so an entry lacking
                        // one of the four keys still loads.
                        imageInfo.setImage(json.isNull("ImageUrl") ? "" : json.getString("ImageUrl"));
                        imageInfo.setId(json.isNull("ImageUniqueId") ? 0 : json.getInt("ImageUniqueId"));
                        imageInfo.setDanmaCount(json.isNull("DanmaCount") ? 0 : json.getInt("DanmaCount"));
                        imageInfo.setQuality(json.isNull("Quality") ? 0 : json.getInt("Quality"));
                        imageList.add(imageInfo);
                    }
                    task.setImageList(imageList);
                }
            	group.add(task);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return group;
    }

    public DownloadTaskGroup getQcPausedDownloads(int bookId) {
    		// Rebuilds the paused qc tasks of one book and marks each one paused; the group is
    		// never null.
    		DownloadTaskGroup group = new DownloadTaskGroup();
        if (!isDbOpen()) {
		    return group;
		}
        Cursor cursor = null;
        try {
        	cursor = database.query("qc_download_pause", new String[] { "*" }, "bid=?", new String[] {
                    bookId + "" }, null, null, null);
            if (null == cursor) {
                return group;
            }
            while (cursor.moveToNext()) {
            	cn.qualelor.cartoon.qcdownload.DownloadTask task = new cn.qualelor.cartoon.qcdownload.DownloadTask();
    	        	task.setBookId(cursor.getInt(0));
    	        	task.setVolumeName(cursor.getString(1));
    	        	task.setThumbUrl(cursor.getString(2));
    	        	task.setVolumeId(cursor.getInt(3));
    	        	task.setChapterUrl(cursor.getString(4));
    	        	task.setPageTotal(cursor.getInt(5));
    	        	task.setChapterId(cursor.getInt(6));
    	        	task.setChapterName(cursor.getString(7));
    	        	task.setPageNo(cursor.getInt(8));
    	        	task.setCreateTime(cursor.getLong(9));
    	        	task.setUpdateTime(cursor.getLong(10));
    	        	task.setTotalBytes(cursor.getInt(11));
    	        	task.markPaused();
            	group.add(task);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return group;
    }
    
    

    public ArrayList<ChapterInfo> getNovelCatalogue(int bid){
    		ArrayList<ChapterInfo> list = new ArrayList<ChapterInfo>();
        if (!isDbOpen()) {
		    return list;
		}
        Cursor cursor = null;
        try {
        	cursor = database.query("qc_novel_catalogue", new String[] { "*" }, "bid=?", new String[] {
                    bid + "" }, null, null, "spage asc,cpage asc");
            if (null == cursor) {
                return list;
            }
            ChapterInfo ci ;
            while (cursor.moveToNext()) {
            	ci = new ChapterInfo();
    		    	ci.setBookid(cursor.getInt(0));
    		    	ci.setSid(cursor.getInt(1));
    		    	ci.setSname(cursor.getString(2));
    		    	ci.setSpage(cursor.getInt(3));
    		    	ci.setCid(cursor.getInt(4));
    		    	ci.setName(cursor.getString(5));
    		    	ci.setPage(cursor.getInt(6));
    		    	ci.setUrlzip(cursor.getString(7));
    		    	list.add(ci);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
	public ArrayList<CartoonBookChapterInfo> loadCatalogueCache(int bid, Context context) {
        ArrayList<CartoonBookChapterInfo> list = null;
        if (context == null) {
		return list;
		}
        CacheManager cache = CacheManager.getInstance(context);
        final String data = cache.getString("saveTiaomanCatalogue" + bid);
        if (!TextUtils.isEmpty(data)) {
            // The anonymous TypeToken subclass keeps the generic type BaseBean<CartoonChapterObj>
            // at runtime, so Gson can build the nested objects instead of plain maps.
            BaseBean<CartoonChapterObj> result = new Gson().fromJson(data,
                    new com.google.gson.reflect.TypeToken<BaseBean<CartoonChapterObj>>() {
                    }.getType());
            CartoonChapterObj tiaomanTopicObj = result.getData();
            list = tiaomanTopicObj.getData();
        }
        return list;
    }

    public void insertTiaomanCatalogue(int bid, CartoonBookChapterInfo info) {
        if (!isDbOpen() || info == null) {
		return;
		}
        String sql = "REPLACE INTO tiaoman_catalogue (bid,cid,name,total,time,size,n_size,l_size,mChapterIndex,page,price,thumb,lock_type) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";

        // One row per chapter of a strip book; deleteTiaomanCatalogue removes a book's rows and
        // clearCache removes them all.
        Object[] bindArgs = { bid, info.getCid(), info.getName(), info.getTotal(), info.getTime(),
                info.getSize(), info.getN_size(), info.getL_size(), info.getChapterIndex(), info.getPage(),
                info.getPrice(), info.getThumb(), info.getLock_type() };
        try {
        	database.execSQL(sql, bindArgs);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteTiaomanCatalogue(int bid) {
        if (!isDbOpen()) {
		return;
		}
        try {
        	database.delete("tiaoman_catalogue", "bid=?", new String[] { bid + "" });
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops every cached strip catalogue, for the settings' clear-cache action.
     */
    public void clearCache() {
        if (!isDbOpen()) {
            return;
        }
        try {
            database.delete("tiaoman_catalogue", null, null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps a raw server answer in the id cache under its id and type, stamped with a version.
     */
    public void cacheResponse(int id, int type, int version, String data) {
        // Delegates to IdCache.saveCache with this object as the database access, passing data
        // before version.
        IdCache.saveCache(this, id, type, data, version);
    }

    /**
     * 阅读记录相关的数据库操作
     */
	
	protected static final String TABLE_READ_BOOK_STATE = "read_book_state";
	/**
	 * Per-chapter read marks, used by the Cp methods and markChapterRead, separate from the
	 * per-book read_book_state rows.
	 */
	protected static final String TABLE_READ_BOOK_CP_STATE = "read_book_CP_state";

	/**
	 * Pages through a user's reading states, ten rows at a time, grouped by bid and newest
	 * hit_time first.
	 */
	public List<CartoonBookReadStateInfo> getReadBookList(int userId,int load_idx) {
		if(!isDbOpen()) return null;
		
		List<CartoonBookReadStateInfo> list = null;
		Cursor c = null;
		try
		{
			String limit = null;
			// load_idx is an offset: 20 gives LIMIT 20,10, rows 21 to 30; any negative value
			// leaves the limit off and returns every row.
			if(load_idx>-1)
				limit = load_idx + "," + 10;
			c = database.query(TABLE_READ_BOOK_STATE, 
				new String[] { "*" },
				"userid=?",
				new String[] { userId+"" }, 
				"bid", null, "hit_time desc",limit);
			
			if (c == null) {
				Log.d("db", "getCompleteDownInfoGroup cursor == null");
				return null;
			}

			// An empty page returns null, not an empty list, so callers paging past the end get
			// null.
			if (c.getCount() == 0) {
				return null;
			}
			list = new ArrayList<CartoonBookReadStateInfo>();
			while (c.moveToNext()) {
				CartoonBookReadStateInfo cartoonBookReadInfo = new CartoonBookReadStateInfo();
				cartoonBookReadInfo.setUserId(c.getInt(0));
				cartoonBookReadInfo.setBid(c.getInt(1));  // bid
				cartoonBookReadInfo.setCid(c.getInt(2));
                cartoonBookReadInfo.setCpos(c.getInt(3));
                cartoonBookReadInfo.setBook_name(c.getString(4)); 
                cartoonBookReadInfo.setThumb(c.getString(5));
                cartoonBookReadInfo.setInsert_time(c.getLong(6));
                // The insert time is copied into time as well, so readers of either field see the
                // same value.
                cartoonBookReadInfo.setTime(cartoonBookReadInfo.getInsert_time());
                cartoonBookReadInfo.setView_type(c.getInt(7));
                cartoonBookReadInfo.setChapter_name(c.getString(8));
                cartoonBookReadInfo.setChapterpage(c.getInt(9));
                cartoonBookReadInfo.setChapterprogress(c.getString(10));
				list .add(cartoonBookReadInfo);
			}
			return list;
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			if (c != null) {
				c.close();
			}
		}
		return list;
		
	}
	
	/**
	 * Always returns an object: without a row it carries only the requested bid, with a row it is
	 * filled from the last match. findReadState, by contrast, returns null when nothing is stored.
	 */
	public CartoonBookReadStateInfo getReadState(int userId,int bid)
	{
		CartoonBookReadStateInfo cartoonBookReadStateInfo = new CartoonBookReadStateInfo(); 
		if(!isDbOpen()) return cartoonBookReadStateInfo;
		cartoonBookReadStateInfo.setBid(bid);
		Cursor c = null;
		try {
			c = database.query(TABLE_READ_BOOK_STATE, 
					new String[] { "*" },
					"userid=? and bid=?",
					new String[] {userId +"", bid + "" }, null,
					null, null);
			if(c == null){
				return cartoonBookReadStateInfo;
			}
				
			while(c.moveToNext()) {
				cartoonBookReadStateInfo.setUserId(c.getInt(0));
				cartoonBookReadStateInfo.setBid(c.getInt(1)); 
				cartoonBookReadStateInfo.setCid(c.getInt(2));
				cartoonBookReadStateInfo.setCpos(c.getInt(3));
				cartoonBookReadStateInfo.setBook_name(c.getString(4));
				cartoonBookReadStateInfo.setThumb(c.getString(5));
				cartoonBookReadStateInfo.setInsert_time(c.getLong(6));
				cartoonBookReadStateInfo.setView_type(c.getInt(7));
				cartoonBookReadStateInfo.setChapter_name(c.getString(8));
				cartoonBookReadStateInfo.setChapterpage(c.getInt(9));
				cartoonBookReadStateInfo.setChapterprogress(c.getString(10));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if(c != null){
				c.close();
			}
		}
		
		return cartoonBookReadStateInfo;
	}
	
	/**
	 * Creates the result only when the cursor has rows, so null means no stored state;
	 * saveReadStates uses exactly this to decide whether a local state exists.
	 */
	public CartoonBookReadStateInfo findReadState(int userId,int bid)
	{
		
		CartoonBookReadStateInfo cartoonBookReadStateInfo = null; 
		if(!isDbOpen()) return cartoonBookReadStateInfo;
		
		Cursor c = null;
		try {
			c = database.query(TABLE_READ_BOOK_STATE, 
					new String[] { "*" },
					"userid=? and bid=?",
					new String[] {userId +"", bid + "" }, null,
					null, null);
			if(c == null){
				return cartoonBookReadStateInfo;
			}
			
			if(c.getCount()>0){
				cartoonBookReadStateInfo = new CartoonBookReadStateInfo();
			}
			while(c.moveToNext()) {
				cartoonBookReadStateInfo.setUserId(c.getInt(0));
				cartoonBookReadStateInfo.setBid(c.getInt(1)); 
				cartoonBookReadStateInfo.setCid(c.getInt(2));
				cartoonBookReadStateInfo.setCpos(c.getInt(3));
				cartoonBookReadStateInfo.setBook_name(c.getString(4));
				cartoonBookReadStateInfo.setThumb(c.getString(5));
				cartoonBookReadStateInfo.setInsert_time(c.getLong(6));
				cartoonBookReadStateInfo.setView_type(c.getInt(7));
				cartoonBookReadStateInfo.setChapter_name(c.getString(8));
				cartoonBookReadStateInfo.setChapterpage(c.getInt(9));
				cartoonBookReadStateInfo.setChapterprogress(c.getString(10));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}finally {
			if(c != null){
				c.close();
			}
		}
		
		return cartoonBookReadStateInfo;
	}
	
	/**
	 * Lists the distinct chapters marked for a book, one entry per cid, keeping the first row seen
	 * for each; null for a closed database or null cursor.
	 */
	public ArrayList<CartoonBookReadStateInfo> getCpReadStates(int bid) {
	
		ArrayList<CartoonBookReadStateInfo> cpStateInfos = null;
		if(!isDbOpen()) return cpStateInfos;
		CartoonBookReadStateInfo cpenterStateInfo = null; 
		Cursor cursor = null;
		try {
			cursor = database.query(TABLE_READ_BOOK_CP_STATE,
					new String[]{"*"},"bid=?",
					new String[]{bid+""},null,null,null);
			if(cursor == null){
				return cpStateInfos;
			}
			cpStateInfos = new ArrayList<CartoonBookReadStateInfo>();
			while(cursor.moveToNext()){
				// For each row the inner loop walks the collected list: a matching cid breaks out,
				// and reaching the last entry without a match appends the row. Rows with cid 5, 7,
				// 5 give entries 5 and 7. The append grows the list, and the next pass meets the
				// new entry, whose cid matches, and breaks.
				if(cpStateInfos.size() != 0){
					int cid = cursor.getInt(2);
					for(int i=0;i<cpStateInfos.size();i++){
						if(cpStateInfos.get(i).getCid() == cid){
							break;
						}
						if(i == cpStateInfos.size()-1 && cpStateInfos.get(i).getCid() != cid){
							cpenterStateInfo = new CartoonBookReadStateInfo();
							cpenterStateInfo.setUserId(cursor.getInt(0));
							cpenterStateInfo.setBid(cursor.getInt(1));
							cpenterStateInfo.setCid(cursor.getInt(2));
							// Positions differ from read_book_state: here index 3 is the name and
							// index 4 the thumb, matching saveCpReadState's column list.
							cpenterStateInfo.setBook_name(cursor.getString(3));
							cpenterStateInfo.setThumb(cursor.getString(4));
							
							cpStateInfos.add(cpenterStateInfo);
						}
					}
				}else{
					cpenterStateInfo = new CartoonBookReadStateInfo();
					cpenterStateInfo.setUserId(cursor.getInt(0));
					cpenterStateInfo.setBid(cursor.getInt(1));
					cpenterStateInfo.setCid(cursor.getInt(2));
					cpenterStateInfo.setBook_name(cursor.getString(3));
					cpenterStateInfo.setThumb(cursor.getString(4));
					
					cpStateInfos.add(cpenterStateInfo);
				}
				
			}
			return cpStateInfos;
		} catch (SQLException exception) {
			exception.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return cpStateInfos;
	}
	/**
	 * Never null: an unmarked chapter yields an object with no fields read, so callers cannot use
	 * null to tell a marked chapter from an unmarked one.
	 */
	public CartoonBookReadStateInfo findCpReadState(int bid,int cid)
	{
		CartoonBookReadStateInfo cartoonBookReadStateInfo = new CartoonBookReadStateInfo(); 
		if(!isDbOpen()) return cartoonBookReadStateInfo;
		Cursor cursor = null;
		try {
			cursor = database.query(TABLE_READ_BOOK_CP_STATE,
					new String[]{"*"},"bid=? and cid=?",
					new String[]{bid+"",cid+""},null,null,null);
			if(cursor == null){
				return cartoonBookReadStateInfo;
			}
				
			while(cursor.moveToNext()) {
				cartoonBookReadStateInfo.setUserId(cursor.getInt(0));
				cartoonBookReadStateInfo.setBid(cursor.getInt(1)); 
				cartoonBookReadStateInfo.setCid(cursor.getInt(2));
				cartoonBookReadStateInfo.setBook_name(cursor.getString(3));
				cartoonBookReadStateInfo.setThumb(cursor.getString(4));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}finally {
			if(cursor != null){
				cursor.close();
			}
		}
		
		return cartoonBookReadStateInfo;
	}

	/**
	 * Writes one full reading state; REPLACE overwrites the row with the same key, so the latest
	 * call wins.
	 */
	public void saveReadState(int userId,int bid,int cid,int cpos,String name,
			String thumb,long insertTime,int viewType,String chaptername,int chapterpage,String chapterprogress)
	{
		if(!isDbOpen()) return;
		Object[] args = { userId,bid, cid, cpos,name,thumb,insertTime,viewType,chaptername,chapterpage,chapterprogress};
		try {
			database.execSQL("REPLACE INTO " + TABLE_READ_BOOK_STATE + " (userid,bid,cid, cpos,name,thumb,hit_time,view_type,chaptername,chapterpage,chapterprogress) VALUES(?,?,?,?,?,?,?,?,?,?,?)",  
		            args);  
		} catch (SQLException exception) {
			exception.printStackTrace();
		}
	}
	/**
	 * Merges a batch of reading states with the ones already stored, inside one transaction, and
	 * writes every item under userId.
	 */
	public void saveReadStates(int userId,List<CartoonBookReadStateInfo> cartoonBookReadStateInfos,boolean isQinquireAlwaysTheUserId)
	{
		SQLiteStatement statement = null;
		boolean inTransaction = false;
		try {
			statement = 
					database.compileStatement("REPLACE INTO " + TABLE_READ_BOOK_STATE + " (userid,bid,cid, cpos,name,thumb,hit_time,view_type,chaptername,chapterpage,chapterprogress) VALUES(?,?,?,?,?,?,?,?,?,?,?)");
			// The transaction makes the batch all-or-nothing: any exception skips
			// setTransactionSuccessful, so endTransaction rolls back every row written so far.
			database.beginTransaction();
			inTransaction = true;
			for (CartoonBookReadStateInfo cartoonBookReadInfo : cartoonBookReadStateInfos) {
				
				int tempBid = cartoonBookReadInfo.getBid();
				int tempCid = cartoonBookReadInfo.getCid();
				int tempCponse = cartoonBookReadInfo.getCpos();
				String tempName = TextUtils.isEmpty(cartoonBookReadInfo.getBook_name()) ? "" : cartoonBookReadInfo.getBook_name();
				String tempThumb = TextUtils.isEmpty(cartoonBookReadInfo.getThumb()) ? "" : cartoonBookReadInfo.getThumb();
				long tempTime = cartoonBookReadInfo.getInsert_time();
				int tempView_type = cartoonBookReadInfo.getView_type();
				String tempChaptername = TextUtils.isEmpty(cartoonBookReadInfo.getChapter_name()) ? "" :cartoonBookReadInfo.getChapter_name();
				int tempChapterpage = cartoonBookReadInfo.getChapterpage();
				// Progress starts at 0% and is only kept from storage when the stored state is on
				// the same chapter.
				String tempChapterprogress = "0%";
					// The state stored under userid 0 is checked first. On the same chapter the
					// incoming fields stay but the stored page and progress are kept. On a
					// different chapter a newer incoming item stays as is, with 0%. An older or
					// equally old incoming item takes the whole stored state, but only when
					// isQinquireAlwaysTheUserId is true.
					CartoonBookReadStateInfo curlatelyReadInfo = findReadState(0, cartoonBookReadInfo.getBid());
					if(curlatelyReadInfo != null){
						if(cartoonBookReadInfo.getCid() == curlatelyReadInfo.getCid()){
							tempChapterpage = curlatelyReadInfo.getChapterpage();
							tempChapterprogress = curlatelyReadInfo.getChapterprogress();
						}else{
							// Empty branch: a newer incoming item keeps the values already taken
							// from it above.
							if(cartoonBookReadInfo.getInsert_time() > curlatelyReadInfo.getInsert_time()){
							}else if(isQinquireAlwaysTheUserId){
								tempCid = curlatelyReadInfo.getCid();
								tempCponse = curlatelyReadInfo.getCpos();
								tempName = TextUtils.isEmpty(curlatelyReadInfo.getBook_name()) ? "" :curlatelyReadInfo.getBook_name();
								tempThumb = TextUtils.isEmpty(curlatelyReadInfo.getThumb()) ? "" : curlatelyReadInfo.getThumb();
								tempTime = curlatelyReadInfo.getInsert_time();
								tempView_type = curlatelyReadInfo.getView_type();
								tempChaptername = TextUtils.isEmpty(curlatelyReadInfo.getChapter_name()) ? "" : curlatelyReadInfo.getChapter_name();
								tempChapterpage = curlatelyReadInfo.getChapterpage();
								tempChapterprogress = curlatelyReadInfo.getChapterprogress();
							}
						}
					}else{
						// Without a userid-0 row, the user's own row is compared the same way,
						// except that a stored state at least as new always wins, whatever the
						// flag.
						CartoonBookReadStateInfo userReadInfo = findReadState(userId, cartoonBookReadInfo.getBid());
						if(userReadInfo != null && userReadInfo.getUserId() == userId){
							if(cartoonBookReadInfo.getCid() == userReadInfo.getCid()){
								tempChapterpage = userReadInfo.getChapterpage();
								tempChapterprogress = userReadInfo.getChapterprogress();
							}else{
								if(cartoonBookReadInfo.getInsert_time() > userReadInfo.getInsert_time()){
								}else{
									tempCid = userReadInfo.getCid();
									tempCponse = userReadInfo.getCpos();
									tempName = TextUtils.isEmpty(userReadInfo.getBook_name()) ? "" : userReadInfo.getBook_name();
									tempThumb = TextUtils.isEmpty(userReadInfo.getThumb()) ? "" : userReadInfo.getThumb();
									tempTime = userReadInfo.getInsert_time();
									tempView_type = userReadInfo.getView_type();
									tempChaptername = TextUtils.isEmpty(userReadInfo.getChapter_name()) ? "":userReadInfo.getChapter_name();
									tempChapterpage = userReadInfo.getChapterpage();
									tempChapterprogress = userReadInfo.getChapterprogress();
								}
							}
						}
					}
				// Binds indexes 1 to 11 in column order; userId replaces whatever user the item
				// carried, so a state taken from the userid-0 row is written under userId.
				statement.bindLong(1, userId);
				statement.bindLong(2, tempBid);
				statement.bindLong(3, tempCid);
				statement.bindLong(4, tempCponse);
                statement.bindString(5,tempName);             
                statement.bindString(6, tempThumb);
                statement.bindLong(7, tempTime);
                statement.bindLong(8, tempView_type);
                statement.bindString(9,tempChaptername);
                statement.bindLong(10,tempChapterpage);
                statement.bindString(11,tempChapterprogress);
				 
		         // The one compiled REPLACE statement is rebound and run for every item,
		         // overwriting the row with the same key.
		         statement.executeInsert();
			}
			database.setTransactionSuccessful();
		} catch (Exception exception) {
			// 写入失败时忽略
		} finally {
			// endTransaction runs only if beginTransaction was reached; the statement is closed
			// afterwards in either case.
			if (inTransaction) {
				database.endTransaction();
			}
			if (statement != null) {
				statement.close();
			}
		}
		
	}
	
	public void saveCpReadState(int userId,int bid,int cid,String name,String thumb,long insertTime)
	{
		if(!isDbOpen()) return;
		Object[] args = { userId,bid, cid, name,thumb,insertTime};
		try {
			// Marks a chapter with its book name and thumb; findCpReadState and getCpReadStates
			// read these columns back.
			database.execSQL("REPLACE INTO " + TABLE_READ_BOOK_CP_STATE + " (userid,bid,cid,name,thumb,hit_time) VALUES(?,?,?,?,?,?)",  
		            args); 
		} catch (SQLException exception) {
			exception.printStackTrace();
		}
	}
	/**
	 * Marks one chapter as read, so findCpReadState finds it; a chapter already marked keeps its
	 * row.
	 */
	public void markChapterRead(int bid, int cid)
	{
		if(!isDbOpen()) return;
		try {
			// Stores the current time in seconds; userid, name and thumb are not written by this
			// statement.
			database.execSQL("INSERT OR IGNORE INTO " + TABLE_READ_BOOK_CP_STATE + " (bid,cid,hit_time) VALUES(?,?,?)",
					new Object[] { bid, cid, System.currentTimeMillis() / 1000 });
		} catch (SQLException exception) {
			exception.printStackTrace();
		}
	}
	public void insertReadState(int userId,int bid,String name,String thumb,long insertTime)
	{
		if(!isDbOpen()) return;
		// Skipped when thumb or name is empty.
		if(TextUtils.isEmpty(thumb) || TextUtils.isEmpty(name)){
			return;
		}
		// Writes cid -1 and cpos 0; a plain INSERT, so unlike saveReadState it does not overwrite,
		// and a key clash is printed and dropped.
		Object[] args = {userId,bid, -1, 0,name,thumb,insertTime};
		try {
			database.execSQL("INSERT INTO " + TABLE_READ_BOOK_STATE + " (userid,bid,cid, cpos,name,thumb,hit_time) VALUES(?,?,?,?,?,?,?)",  
			          args);  
		} catch (SQLException exception) {
			exception.printStackTrace();
		}
	}
	public void insertCpReadState(int userId,int bid,String name,String thumb,long insertTime)
	{
		if(!isDbOpen()) return;
		// Writes cid -1 into the per-chapter table, again as a plain INSERT that does not
		// overwrite.
		Object[] args = {userId,bid, -1,name,thumb,insertTime};
		try {
			database.execSQL("INSERT INTO " + TABLE_READ_BOOK_CP_STATE + " (userid,bid,cid,name,thumb,hit_time) VALUES(?,?,?,?,?,?)", args);
		} catch (SQLException exception) {
			exception.printStackTrace();
		}
	}
	
	public void deleteReadStates(int userId)
	{
		if(!isDbOpen()) return;
		try {
			// Deletes only this user's states; the returned count goes to the log.
			Log.d("db", "deleteAllViewHistory res:" + database.delete(TABLE_READ_BOOK_STATE, "userid=?", new String[] {userId +""}));
		} catch (SQLException exception) {
			exception.printStackTrace();
		}
	}
	
	public void clearReadStates()
	{
		if(!isDbOpen()) return;
		try {
			database.delete(TABLE_READ_BOOK_STATE, "", new String[] {});
		} catch (SQLException exception) {
			exception.printStackTrace();
		}
	}
	
	/**
	 * Counts rows by loading them into a cursor; 0 for a closed database, a null cursor or any
	 * exception.
	 */
	public int countReadStates(int userId)
	{
		if(!isDbOpen()) return 0;
		
		Cursor c = null;
		try {
			c = database.query(TABLE_READ_BOOK_STATE, 
					new String[] { "*" },
					"userid=?",
					new String[] {userId +""}, null,
					null, null);
			if(c == null){
				return 0;
			}
			
			return c.getCount();
		} catch (Exception e) {
			return 0;
		}finally {
			if(c != null){
				c.close();
			}
		}
	}
	
	public void removeOldestReadState(int userId)
	{
		CartoonBookReadStateInfo cartoonBookReadStateInfo = new CartoonBookReadStateInfo(); 
		if(!isDbOpen()) return;
		Cursor c = null;
		try {
			// hit_time ascending with LIMIT 0,1 selects the user's single oldest row.
			c = database.query(TABLE_READ_BOOK_STATE, 
					new String[] { "*" },
					"userid=?",
					new String[] {userId +"" }, null,
					null, "hit_time ASC","0,1");
			if(c == null){
				return;
			}
				
			while(c.moveToNext()) {
				cartoonBookReadStateInfo.setUserId(c.getInt(0));
				cartoonBookReadStateInfo.setBid(c.getInt(1)); 
				cartoonBookReadStateInfo.setCid(c.getInt(2));
				cartoonBookReadStateInfo.setCpos(c.getInt(3));
				cartoonBookReadStateInfo.setBook_name(c.getString(4));
				cartoonBookReadStateInfo.setThumb(c.getString(5));
				// Deletes by bid alone, so rows for that book stored under other user ids are
				// removed too.
				database.delete(TABLE_READ_BOOK_STATE, "bid=?", new String[] {cartoonBookReadStateInfo.getBid() +""});
			}
		} catch (SQLException e) {
			
		}finally {
			if(c != null){
				c.close();
			}
		}
	}
	
	/**
	 * Sets the AUTOINCREMENT counter of the named table back to 0 in sqlite_sequence, so once the
	 * table is empty the next id starts at 1; tables without AUTOINCREMENT have no entry there.
	 */
	protected  void resetSequence(String table)
	{
		try {
			String query = "update sqlite_sequence set seq=0 where name=?";
			database.execSQL(query, new Object[] {table});
		} catch (SQLException exception) {
			exception.printStackTrace();
		}
	}
	
	/**
	 * True for an existing row and also when the query throws; false only for a closed database, a
	 * null cursor or no row.
	 */
	public boolean hasReadState(int bid,int userId)
	{
		if(!isDbOpen()) return false;
		Cursor c = null;
		try {
			c = database.query(TABLE_READ_BOOK_STATE, 
					new String[] { "*" },
					"userid=? and bid=?",
					new String[] {userId +"", bid + "" }, null,
					null, null);
			if(c == null){
				return false;
			}
			if(c.getCount() == 0){
				return false;
			}
		} catch (SQLException e) {
			return true;
		}finally {
			if(c != null){
				c.close();
			}
		}
		
		return true;
	}


	/** 数据库对象 */


	/**
	 * @description 判断是否已经收藏该作品
	 * @param bid 作品id
	 * @param userid 用户id
	 */
	public boolean isBookCollected(int bid, int userid) {
		// Any exception counts as collected, like hasReadState; a closed database reports false.
		boolean bl = false;
		Cursor c = null;
		if (isDbOpen()) {
			try {
				c = database.query("collect_book", new String[] { "*" },
						"userid=? and bid=?",
						new String[] { userid + "", bid + "" }, null, null,
						null);
				if (null != c && c.getCount() != 0) {
					bl = true;
				}
			} catch (Exception e) {
				bl = true;
			} finally {
				if (null != c) {
					c.close();
				}
			}
		}
		return bl;
	}

	/**
	 * @description 判断是否已经收藏该作品
	 * @param bid 作品id
	 */
	public boolean isBookCollectedById(int bid) {
		// Matches the book across all users; only SQLException is caught here.
		boolean bl = false;
		Cursor c = null;
		if (isDbOpen()) {
			try {
				c = database.query("collect_book", new String[] { "*" },
						"bid=?",
						new String[] { bid + "" }, null, null,
						null);
				if (null != c && c.getCount() != 0) {
					bl = true;
				}
			} catch (SQLException e) {
				bl = true;
			} finally {
				if (null != c) {
					c.close();
				}
			}
		}
		return bl;
	}

	/**
	 * @description 查询收藏的某个作品
	 * @param bid 作品id
	 * @param userid 用户id
	 */
	public BookCacheEntry getCollectBook(int bid, int userid) {
		// bid and userid come from the arguments, not the row, and the method returns on the first
		// row; null when nothing matches or the database is closed.
		Cursor c = null;
		BookCacheEntry entry = null;
		if (isDbOpen()) {
			try {
				c = database.query("collect_book", new String[] { "*" },
						"userid=? and bid=?",
						new String[] { userid + "", bid + "" }, null, null,
						null);
				if (null != c) {
					if (c.getCount() == 0) {
						return null;
					}
					while (c.moveToNext()) {
						entry = new BookCacheEntry();
						entry.setBookId(bid);
						entry.setUserId(userid);
						entry.setType(c.getInt(2)); //类型
						entry.setTitle(c.getString(3)); // 作品名称
						entry.setThumbUrl(c.getString(4)); // 作品封面
						entry.setAddTime(c.getLong(5)); // 创建时间
						entry.setUpdateTime(c.getLong(6)); // 修改时间
						entry.setViewType(c.getInt(7));
						return entry;
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				if (null != c) {
					c.close();
				}
			}
		}
		return entry;
	}

	/**
	 * @description 获取已收藏的作品
	 * @param userid 用户id
	 */
	public List<BookCacheEntry> getCollectBooks(int userid,int type) {
		// Null when the user has no rows, but a possibly empty list when rows exist and all fail
		// the filter below.
		List<BookCacheEntry> entries = null;
		BookCacheEntry entry = null;
		if (isDbOpen()) {
			Cursor c = null;
			try {
				c = database.query("collect_book", new String[] { "*" },
						"userid=?", new String[] { userid + "" }, null, null,
						null);
				if (null != c) {
					if (c.getCount() == 0) {
						return null;
					}
					entries = new ArrayList<BookCacheEntry>();
					while (c.moveToNext()) {
						entry = new BookCacheEntry();
						entry.setUserId(c.getInt(0)); // 用户id
						entry.setBookId(c.getInt(1)); // 作品id
						entry.setType(c.getInt(2)); //类型
						entry.setTitle(c.getString(3)); // 作品名称
						entry.setThumbUrl(c.getString(4)); // 作品封面
						entry.setAddTime(c.getLong(5)); // 创建时间
						entry.setUpdateTime(c.getLong(6)); // 修改时间
						entry.setViewType(c.getInt(7));
						// Rows without a positive book id, a cover or a title are left out of the
						// result.
						if (entry.getBookId()>0
								&&!TextUtils.isEmpty(entry.getThumbUrl())
								&&!TextUtils.isEmpty(entry.getTitle())){
							entries.add(entry);
						}
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				if (null != c) {
					c.close();
				}
			}
		}
		return entries;
	}

	/**
	 * Raw row count without the filter getCollectBooks applies, so the two can differ; 0 on
	 * failure or a closed database.
	 */
	public int countCollectBooks(int userid) {
		int num = 0;
		if (isDbOpen()) {
			Cursor c = null;
			try {
				c = database.query("collect_book", new String[] { "*" },
						"userid=?", new String[] { userid + "" }, null, null,
						null);
				if (null != c) {
					num = c.getCount();
				}
			} catch (SQLException e) {
			} finally {
				if (null != c) {
					c.close();
				}
			}
		}
		return num;
	}

	/**
	 * @description 保存收藏的作品
	 */
	public void saveCollectBook(BookCacheEntry entry, int userid) {
		if (isDbOpen()) {
			try {
				// add_time is bound as text while update_time stays a number; SQLite column
				// affinity decides how each ends up stored.
				Object[] args = new Object[] { userid, entry.getBookId(),entry.getType(),entry.getTitle(),
						entry.getThumbUrl(), entry.getAddTime()+"",entry.getUpdateTime(),entry.getViewType()};
				database.execSQL(
						"REPLACE INTO collect_book (userid,bid,type,name,cover,add_time,update_time,view_type) " +
						"VALUES(?,?,?,?,?,?,?,?)",
						args);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * @description 取消收藏该作品
	 * @param bid 作品id
	 * @param userid 用户id
	 */
	public int removeCollectBook(int bid, int userid) {
		// Returns the number of deleted rows, 0 when none matched, and -1 when the database is
		// closed or the delete throws.
		int len = -1;
		if (isDbOpen()) {
			try {
				len = database.delete("collect_book", "userid=? and bid=?",
						new String[] { userid + "", bid + "" });
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return len;
	}

	/**
	 * @description 清除收藏的所有作品
	 * @param userid 用户id
	 */
	public void clearCollectBooks(int userid) {
		if (isDbOpen()) {
			try {
				database.delete("collect_book", "userid=?",
						new String[] { userid + "" });
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * @description 删除最近阅读信息
	 * @param bid   作品id
	 * @param userid  用户id
	 */
	public void deleteReadBookState(int bid, int userid) {
		if (isDbOpen()) {
			try {
				// Same delete as the user-scoped removal in read_book_state, by user and book
				// together.
				database.delete("read_book_state", "userid=? and bid=?",
						new String[] { userid + "", bid + "" });
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * @description 保存新手选择信息
	 * @param sex 选择的性别
	 * @param map 选择的标签
	 */
	public String  saveStartGuide(int sex, Map<Integer, Integer> map){
		// Stores only the map keys as a JSON array, ignoring the values, under the fixed id 1 so
		// there is a single row; keys 3 and 7 give [3,7] in the map's iteration order. Returns the
		// stored text, or [] when the map is empty or the database is closed.
		String strArray = "[]";
		if (isDbOpen()) {
			try {
				if (!map.isEmpty()) {
					JSONArray array = new JSONArray();
					for (Map.Entry<Integer,Integer> entry : map.entrySet()) {
						//向JSONArray中循环添加数据
						array.put(entry.getKey());
					}
					strArray = array.toString();
				}
				Object[] args = new Object[] {1,sex,strArray};
				database.execSQL("REPLACE INTO start_guide (id,sex,select_type) " +
										"VALUES(?,?,?)",
						args);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return strArray;
	}

	/**
	 * Reads row 1 back as a JSON object with id, sex and select_type, where select_type stays a
	 * string such as [3,7]; returns an empty string when closed, missing or failing.
	 */
	public String getStartGuide(){
		if (isDbOpen()) {
			Cursor c = null;
			try {
				c = database.query("start_guide", new String[] { "*" },
						"id=?", new String[] { "1" }, null, null,
						"", "");
				if (null != c) {
					if(c.getCount() == 0){
						return "";
					}
					JSONObject jsonObject = new JSONObject();
					while (c.moveToNext()) {
						int id = c.getInt(0);
						int sex = c.getInt(1);
						String select_type = c.getString(2);
						jsonObject.put("id",id);
						jsonObject.put("sex",sex);
						jsonObject.put("select_type",select_type);
					}
					return jsonObject.toString();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (null != c) {
					c.close();
				}
			}
		}
		return "";
	}

	/**
	 * True only when exactly one row matches; zero or several matches both give false.
	 */
	public boolean hasSearchHistory(String name) {
		Cursor c = null;
		int nCount = 0;
		if(isDbOpen()){
			try {
				c = database.query("search_history_data", new String[] { "*" },
						"history_content=?" , new String[]{name}, null, null,
						null, null);
				if (null != c) {
					nCount = c.getCount();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (null != c) {
					c.close();
				}
			}
		}
		if (nCount == 1) {
			return true;
		}
		return false;
	}

	public boolean hasSearchNovelHistory(String name) {
		Cursor c = null;
		int nCount = 0;
		if(isDbOpen()){
			try {
				c = database.query("search_novel_history_data", new String[] { "*" },
						"history_content=?" , new String[]{name}, null, null,
						null, null);
				if (null != c) {
					nCount = c.getCount();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (null != c) {
					c.close();
				}
			}
		}
		if (nCount == 1) {
			return true;
		}
		return false;
	}

	//增加搜索历史记录
	public void saveSearchHistory(String historyContent){
		if(isDbOpen()){
			// The list is read before the duplicate check, and both are separate queries on the
			// same table.
			List<NamedItem> list = getSearchHistory();
			boolean has = hasSearchHistory(historyContent);
			// At ten or more entries a new query first evicts list index 0, the first row the
			// unordered query returns.
			if(list!=null&&list.size()>=10&&!has) {
				deleteSearchHistory(list.get(0).getName());
			}
			if(!has) {
				Object[] args = new Object[] { historyContent };
				try {
					database.execSQL("REPLACE INTO search_history_data (history_content) " +
							"VALUES(?)", args);
				}catch (SQLException e){
					e.printStackTrace();
				}
			}else{
				// Deleting and reinserting gives an existing query a new row instead of leaving
				// its old one in place.
				deleteSearchHistory(historyContent);
				Object[] args = new Object[] { historyContent };
				try {
					database.execSQL("REPLACE INTO search_history_data (history_content) " +
							"VALUES(?)", args);
				}catch (SQLException e){
					e.printStackTrace();
				}
			}
		}
	}

	//增加作品浏览记录
	public void saveWorkLookHistory(CardHistoryInfo cardHistoryInfo){
		if(isDbOpen()&&cardHistoryInfo!=null){
			List<CardHistoryInfo> list = getWorkLookHistory();
            boolean has = hasWorkLookHistory(cardHistoryInfo.getWork_id());
            // When the work is not already recorded and 80 or more entries exist, list index 0 is
            // removed before adding.
            if(list!=null&&list.size()>=80&&!has){//超过数量就删除第一个
                //删除第一个
				deleteWorkLookHistory(list.get(0).getWork_id());
            }
			if(!has){
				// work_id, content and insert time fill the three columns; getWorkLookHistory
				// divides the stored time by 1000 when reading it back.
				Object[] args = new Object[] { cardHistoryInfo.getWork_id(),cardHistoryInfo.getContent(),cardHistoryInfo.getInsert_time()};
				try {
					database.execSQL("REPLACE INTO work_look_histopry (work_id,content,time) " +
							"VALUES(?,?,?)", args);
				}catch (SQLException e){
					e.printStackTrace();
				}
			}else{
				deleteWorkLookHistory(cardHistoryInfo.getWork_id());
				Object[] args = new Object[] { cardHistoryInfo.getWork_id() };
				try {
					database.execSQL("REPLACE INTO work_look_histopry (work_id,content,time) " +
							"VALUES(?,?,?)", args);
				}catch (SQLException e){
					e.printStackTrace();
				}
			}
		}
	}

	//获取作品浏览记录
	public List<CardHistoryInfo> getWorkLookHistory() {
		// Null for a closed database or an empty table; otherwise every row in query order.
		List<CardHistoryInfo> entries = null;
		CardHistoryInfo entry = null;
		if (isDbOpen()) {
			Cursor c = null;
			try {
				c = database.query("work_look_histopry", new String[] { "*" },
						null, null, null, null,
						null, null);
				if (null != c) {
					if (c.getCount() == 0) {
						return null;
					}
					entries = new ArrayList<CardHistoryInfo>();
					while (c.moveToNext()) {
						entry = new CardHistoryInfo();
						entry.setWork_id(c.getInt(0));
						entry.setContent(c.getString(1));
						// Dividing by 1000 turns a millisecond value into seconds, so the insert
						// time is expected in milliseconds when saved.
						entry.setInsert_time(c.getLong(2)/1000);
						entries.add(entry);
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				if (null != c) {
					c.close();
				}
			}
		}

		return entries;
	}

	// 不做查询，始终返回 false
	public boolean hasWorkLookHistory(int workId){
		Cursor c = null;
		boolean has = false;
		if(isDbOpen()){
			try {
			} catch (Exception e) {
			} finally {
				if (null != c) {
					c.close();
				}
			}
		}
		return has;
	}

	//删除作品浏览记录
	public void deleteWorkLookHistory(int worksId){
        if(isDbOpen()){
            try {
                // Removes every row with this work id.
                database.delete("work_look_histopry", "work_id=?",
                        new String[] { worksId+ "" });
            }catch (SQLException e){
                e.printStackTrace();
            }
        }
    }

	 //增加搜索历史记录
	 public void saveSearchNovelHistory(String historyContent){
		 // Same ten-entry rule as saveSearchHistory, applied to the novel table with its own load,
		 // has and delete methods.
		 if(isDbOpen()){
			 List<NamedItem> list = loadNovelSearchHistory();
			 boolean has = hasSearchNovelHistory(historyContent);
			 if(list!=null&&list.size()>=10&&!has) {
				 deleteSearchNovelHistory(list.get(0).getName());
			 }
			 if(!has) {
				 Object[] args = new Object[] { historyContent };
				 try {
					 database.execSQL("REPLACE INTO search_novel_history_data (history_content) " +
							 "VALUES(?)", args);
				 }catch (SQLException e){
					 e.printStackTrace();
				 }
			 }else{
				 deleteSearchNovelHistory(historyContent);
				 Object[] args = new Object[] { historyContent };
				 try {
					 database.execSQL("REPLACE INTO search_novel_history_data (history_content) " +
							 "VALUES(?)", args);
				 }catch (SQLException e){
					 e.printStackTrace();
				 }
			 }
		 }
	 }

	public void deleteSearchHistory(String historyContent){
		if(isDbOpen()){
			try {
				database.delete("search_history_data", "history_content=?",
						new String[] { historyContent });
			}catch (SQLException e){
				e.printStackTrace();
			}
		}
	}

	public void deleteSearchNovelHistory(String historyContent){
		if(isDbOpen()){
			try {
				database.delete("search_novel_history_data", "history_content=?",
						new String[] { historyContent });
			}catch (SQLException e){
				e.printStackTrace();
			}
		}
	}


    //清除作品所有章节目录
   public void deleteNovelCatalogue(int bid){
       if(isDbOpen()){
		   try {
			   // Removes the whole stored catalogue of the book, every volume and chapter.
			   database.delete("qc_novel_catalogue", "bid=?",
					   new String[] { bid+ "" });
		   }catch (SQLException e){
			   e.printStackTrace();
		   }
	   }
   }

	public void clearSearchHistory() {
		if(isDbOpen()){
			try {
				int nCount = database.delete("search_history_data", "",
						new String[] {});
				Log.d("db", "delCacheData nCount:" + nCount);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public void clearSearchNovelHistory() {
		if(isDbOpen()){
			try {
				int nCount = database.delete("search_novel_history_data", "",
						new String[] {});
				Log.d("db", "delCacheData nCount:" + nCount);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Null for a closed database or an empty table; code is each entry's position in this result,
	 * 0 for the first, so it shifts once entries are removed.
	 */
	public List<NamedItem> getSearchHistory() {
		List<NamedItem> items = null;
		if (isDbOpen()) {
			Cursor c = null;
			try {
				c = database.query("search_history_data", new String[] { "*" },
						null, null, null, null,
						null, null);
				if (null != c) {
					if (c.getCount() == 0) {
						return null;
					}
					items = new ArrayList<NamedItem>();
					int n = 0;
					while (c.moveToNext()) {
						NamedItem namedItem = new NamedItem();
						namedItem.setName(c.getString(0));
						namedItem.setCode(n);
						items.add(namedItem);
						n++;
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				if (null != c) {
					c.close();
				}
			}
		}

		return items;
	}


    /**
     * 文件名：AppDataDao.java
     * 功能描述：公共数据DAO，对数据的相关操作封装成独立的方法类
     */

	
	public List<NamedItem> loadNovelSearchHistory()
	{
		// Same shape as getSearchHistory for the novel table: null for no rows, positional codes
		// from 0.
		if(isDbOpen()){
			List<NamedItem> historys = null;
			Cursor mCursor = null;
			try{
				mCursor = database.query("search_novel_history_data", new String[]{"*"}, null, null, null, null, null,null);
				if (mCursor == null) return null;
				if (mCursor.getCount() == 0) return null;
				
				historys = new ArrayList<NamedItem>();
				int i = 0;
				while (mCursor.moveToNext()) {
					NamedItem history = new NamedItem();
					history.setName(mCursor.getString(0));
					history.setCode(i++);
					historys.add(history);
				}
			}catch(SQLException e){
				e.printStackTrace();
			}
			finally
			{
				if (mCursor != null) mCursor.close();
			}
			return historys;
		}else{
			return null;
		}
	}
	
	/**
	 * True only when exactly one row matches.
	 */
	public boolean hasSquareSearchHistory(String content)
	{
		if(isDbOpen()){
			Cursor mCursor = null;
			boolean hasRetult = false;
			try{
				mCursor = database.query("square_search_history_data", new String[]{"*"},"history_content=?", new String[]{content}, null, null, null,null);
				if(mCursor!=null)
				{
					if(mCursor.getCount()==1) hasRetult = true;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			finally{
				if (mCursor != null) mCursor.close();
			}
			return hasRetult;
		}else{
			return false;
		}
	}
	
	public void addSquareSearchHistory(String content){
		if(isDbOpen()){
			List<NamedItem> historys = getSquareSearchHistory();
			
			// Eviction runs before the duplicate check whenever ten or more entries exist; an
			// entry that already exists is left in place rather than moved.
			if(historys!=null && historys.size()>=10)
			{
				deleteSquareSearchHistory(historys.get(0).getName());
			}
			
			if(!hasSquareSearchHistory(content))
			{
				String sql = "REPLACE INTO square_search_history_data (history_content) VALUES(?)";
				Object[] bindArgs = {content};
				try{
					database.execSQL(sql, bindArgs);
				}catch(SQLException e){
					e.printStackTrace();
				}
			}
		}
	}
	
	public void addCommonTag(String tag){
		if(isDbOpen()){
			//先检查总存在的Tag，如超过数量则删除最前更新的
			List<String> commonTags=getCommonTags();
			// Only a new tag triggers eviction; with ten stored tags, size above 9, index 0 is
			// dropped first, so the table stays at ten.
			if(!hasCommonTag(tag)){
				try{
					if(commonTags!=null && commonTags.size()>9)
					{
						deleteCommonTag(commonTags.get(0));
					}
					String sql = "REPLACE INTO common_tags (tag_name) VALUES(?)";
					Object[] bindArgs = {tag};
					database.execSQL(sql, bindArgs);
				}catch(SQLException e){
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Null for no rows; otherwise tag names in query order, and addCommonTag treats index 0 as the
	 * one to drop.
	 */
	public List<String> getCommonTags(){
		if(isDbOpen()){
			Cursor mCursor = null;
			List<String> commonTags = null;
			try{
				mCursor = database.query("common_tags", new String[]{"*"}, null, null, null, null, null,null);
				if (mCursor == null) return null;
				if (mCursor.getCount() == 0) return null;
				commonTags = new ArrayList<String>();
				while (mCursor.moveToNext()) {
					commonTags.add(mCursor.getString(0));
				}
				
			}catch(SQLException e){
				e.printStackTrace();
			}
			finally
			{
				if (mCursor != null) mCursor.close();
			}
			return commonTags;
		}else{
			return null;
		}
	}
	
	/**
	 * True only when exactly one row carries this tag name.
	 */
	public boolean hasCommonTag(String tag)
	{
		if(isDbOpen()){
			Cursor mCursor = null;
			boolean hasRetult = false;
			try{
				mCursor = database.query("common_tags", new String[]{"*"},"tag_name=?", new String[]{tag}, null, null, null,null);
				if(mCursor!=null)
				{
					if(mCursor.getCount()==1) hasRetult = true;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			finally{
				if (mCursor != null) mCursor.close();
			}
			return hasRetult;
		}else{
			return false;
		}
	}
	
	public void deleteCommonTag(String tag){
		if(isDbOpen()){
			try{
				database.delete("common_tags", "tag_name=?", new String[]{tag});
			}catch(SQLException e){
				e.printStackTrace();
			}
		}
	}

	
	//保存小说目录
	public void saveCatalogueEntry(ChapterInfo data){
		if(isDbOpen()){
			// cname is filled from getName and cpage from getPage; getNovelCatalogue maps them
			// back to setName and setPage.
			String sql = "REPLACE INTO qc_novel_catalogue (bid,sid,sname,spage,cid,cname,cpage,urlzip) VALUES(?,?,?,?,?,?,?,?)";
			Object[] bindArgs = {data.getBookid(),data.getSid(),data.getSname(),data.getSpage(),data.getCid(),data.getName(),data.getPage(),data.getUrlzip()};
			try{
				database.execSQL(sql, bindArgs);
			}catch(SQLException e){
				e.printStackTrace();
			}
		}
	}
	
	public void deleteSquareSearchHistory(String content){
		if(isDbOpen()){
			try{
				database.delete("square_search_history_data", "history_content=?", new String[]{content});
			}catch(SQLException e){
				e.printStackTrace();
			}
		}
	}
	
	public void clearSquareSearchHistory()
	{
		if(isDbOpen()){
			try{
				int nCount = database.delete("square_search_history_data", "", new String[0]);
				Log.d("db", "delCacheData nCount:"+nCount);
			}catch(SQLException e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Null for no rows; positional codes from 0 in query order.
	 */
	public List<NamedItem> getSquareSearchHistory()
	{
		if(isDbOpen()){
			List<NamedItem> historys = null;
			Cursor mCursor = null;
			try{
				mCursor = database.query("square_search_history_data", new String[]{"*"}, null, null, null, null, null,null);
				if (mCursor == null) return null;
				if (mCursor.getCount() == 0) return null;
				
				historys = new ArrayList<NamedItem>();
				int i = 0;
				while (mCursor.moveToNext()) {
					NamedItem history = new NamedItem();
					history.setName(mCursor.getString(0));
					history.setCode(i++);
					historys.add(history);
				}
			}catch(SQLException e){
				e.printStackTrace();
			}
			finally
			{
				if (mCursor != null) mCursor.close();
			}
			return historys;
		}else{
			return null;
		}
	}
	
	public boolean hasColleaguesSearchHistory(String content)
	{
		if(isDbOpen()){
			Cursor mCursor = null;
			boolean hasRetult = false;
			try{
				mCursor = database.query("colleagues_search_history_data", new String[]{"*"},"history_content=?", new String[]{content}, null, null, null,null);
				if(mCursor!=null)
				{
					if(mCursor.getCount()==1) hasRetult = true;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			finally{
				if (mCursor != null) mCursor.close();
			}
			return hasRetult;
		}else{
			return false;
		}
	}
	
	public void addColleaguesSearchHistory(String content){
		if(isDbOpen()){
			List<NamedItem> historys = getColleaguesSearchHistory();
			
			// Same evict-then-add rule as addSquareSearchHistory, for the colleagues table.
			if(historys!=null && historys.size()>=10)
			{
				deleteColleaguesSearchHistory(historys.get(0).getName());
			}
			
			if(!hasColleaguesSearchHistory(content))
			{
				String sql = "REPLACE INTO colleagues_search_history_data (history_content) VALUES(?)";
				Object[] bindArgs = {content};
				try{
					database.execSQL(sql, bindArgs);
				}catch(SQLException e){
					e.printStackTrace();
				}
			}
		}
	}
	
	public void deleteColleaguesSearchHistory(String content){
		if(isDbOpen()){
			try{
				database.delete("colleagues_search_history_data", "history_content=?", new String[]{content});
			}catch(SQLException e){
				e.printStackTrace();
			}
		}
	}
	
	public void clearColleaguesSearchHistory()
	{
		if(isDbOpen()){
			try{
				int nCount = database.delete("colleagues_search_history_data", "", new String[0]);
				Log.d("db", "delCacheData nCount:"+nCount);
			}catch(SQLException e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Null for no rows; positional codes from 0 in query order.
	 */
	public List<NamedItem> getColleaguesSearchHistory()
	{
		if(isDbOpen()){
			List<NamedItem> historys = null;
			Cursor mCursor = null;
			try{
				mCursor = database.query("colleagues_search_history_data", new String[]{"*"}, null, null, null, null, null,null);
				if (mCursor == null) return null;
				if (mCursor.getCount() == 0) return null;
				
				historys = new ArrayList<NamedItem>();
				int i = 0;
				while (mCursor.moveToNext()) {
					NamedItem history = new NamedItem();
					history.setName(mCursor.getString(0));
					history.setCode(i++);
					historys.add(history);
				}
			}catch(SQLException e){
				e.printStackTrace();
			}
			finally
			{
				if (mCursor != null) mCursor.close();
			}
			return historys;
		}else{
			return null;
		}
	}
	
	public boolean hasSquareMainSearchHistory(String content)
	{
		if(isDbOpen()){
			Cursor mCursor = null;
			boolean hasRetult = false;
			try{
				mCursor = database.query("square_main_search_history_data", new String[]{"*"},"history_content=?", new String[]{content}, null, null, null,null);
				if(mCursor!=null)
				{
					if(mCursor.getCount()==1) hasRetult = true;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			finally{
				if (mCursor != null) mCursor.close();
			}
			return hasRetult;
		}else{
			return false;
		}
	}
	
	public void addSquareMainSearchHistory(String content){
		if(isDbOpen()){
			List<NamedItem> historys = getSquareMainSearchHistory();
			
			// Evicts index 0 at ten entries, then either inserts a new entry or deletes and
			// reinserts an existing one so it gets a new row.
			if(historys!=null && historys.size()>=10)
			{
				deleteSquareMainSearchHistory(historys.get(0).getName());
			}
			
			if(!hasSquareMainSearchHistory(content))
			{
				String sql = "REPLACE INTO square_main_search_history_data (history_content) VALUES(?)";
				Object[] bindArgs = {content};
				try{
					database.execSQL(sql, bindArgs);
				}catch(SQLException e){
					e.printStackTrace();
				}
			}else{
				// 已存在则先删除再重新插入
				deleteSquareMainSearchHistory(content);
				String sql = "REPLACE INTO square_main_search_history_data (history_content) VALUES(?)";
				Object[] bindArgs = {content};
				try{
					database.execSQL(sql, bindArgs);
				}catch(SQLException e){
					e.printStackTrace();
				}
			}
		}
	}
	
	public void deleteSquareMainSearchHistory(String content){
		if(isDbOpen()){
			try{
				database.delete("square_main_search_history_data", "history_content=?", new String[]{content});
			}catch(SQLException e){
				e.printStackTrace();
			}
		}
	}
	
	public void clearSquareMainSearchHistory()
	{
		if(isDbOpen()){
			try{
				int nCount = database.delete("square_main_search_history_data", "", new String[0]);
				Log.d("db", "delCacheData nCount:"+nCount);
			}catch(SQLException e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Null for no rows; positional codes from 0.
	 */
	public List<NamedItem> getSquareMainSearchHistory()
	{
		if(isDbOpen()){
			List<NamedItem> historys = null;
			Cursor mCursor = null;
			try{
				mCursor = database.query("square_main_search_history_data", new String[]{"*"}, null, null, null, null, null,null);
				if (mCursor == null) return null;
				if (mCursor.getCount() == 0) return null;
				
				historys = new ArrayList<NamedItem>();
				int i = 0;
				while (mCursor.moveToNext()) {
					NamedItem history = new NamedItem();
					history.setName(mCursor.getString(0));
					history.setCode(i++);
					historys.add(history);
				}
			}catch(SQLException e){
				e.printStackTrace();
			}
			finally
			{
				if (mCursor != null) mCursor.close();
			}
			return historys;
		}else{
			return null;
		}
	}
	
	public boolean hasSquareMainSearchThemeHistory(String content)
	{
		if(isDbOpen()){
			Cursor mCursor = null;
			boolean hasRetult = false;
			try{
				mCursor = database.query("square_main_search_theme_history_data", new String[]{"*"},"history_content=?", new String[]{content}, null, null, null,null);
				if(mCursor!=null)
				{
					if(mCursor.getCount()==1) hasRetult = true;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			finally{
				if (mCursor != null) mCursor.close();
			}
			return hasRetult;
		}else{
			return false;
		}
	}
	
	public void addSquareMainSearchThemeHistory(String content){
		if(isDbOpen()){
			
			// Loads from square_main_search_theme_history_data through loadMainSearchHistory, so
			// the ten-entry count applies to the same table this method writes.
			List<NamedItem> historys = loadMainSearchHistory();
			
			if(historys!=null && historys.size()>=10)
			{
				deleteSquareMainSearchThemeHistory(historys.get(0).getName());
			}
			if(!hasSquareMainSearchThemeHistory(content))
			{
				String sql = "REPLACE INTO square_main_search_theme_history_data (history_content) VALUES(?)";
				Object[] bindArgs = {content};
				try{
					database.execSQL(sql, bindArgs);
				}catch(SQLException e){
					e.printStackTrace();
				}
			}else{
				// 已存在则先删除再重新插入
				deleteSquareMainSearchThemeHistory(content);
				String sql = "REPLACE INTO square_main_search_theme_history_data (history_content) VALUES(?)";
				Object[] bindArgs = {content};
				try{
					database.execSQL(sql, bindArgs);
				}catch(SQLException e){
					e.printStackTrace();
				}
			}
		}
	}
	
	public void deleteSquareMainSearchThemeHistory(String content){
		if(isDbOpen()){
			try{
				database.delete("square_main_search_theme_history_data", "history_content=?", new String[]{content});
			}catch(SQLException e){
				e.printStackTrace();
			}
		}
	}
	


  /**
   * Clears the theme table that addSquareMainSearchThemeHistory fills, not
   * square_main_search_history_data.
   */
  public void clearMainSearchHistory()
  {
    if (!isDbOpen()) {
      return;
    }
    try {
      int nCount = this.database.delete("square_main_search_theme_history_data", "", new String[0]);
      Log.d("db", "delCacheData nCount:" + nCount);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * The raw List only ever holds NamedItem objects, with codes counting from 0 in query order;
   * null for no rows.
   */
  public List<NamedItem> loadMainSearchHistory() { if (!isDbOpen()) {
      return null;
    }
    Cursor cursor = null;
    List themeItems = null;
    try {
      cursor = this.database.query("square_main_search_theme_history_data", new String[] { "*" }, null, null, null, null, null, null);
      if (cursor == null) {
        return null;
      }
      if (cursor.getCount() == 0) {
        return null;
      }
      themeItems = new ArrayList();
      int index = 0;
      while (cursor.moveToNext()) {
        NamedItem item = new NamedItem();
        item.setName(cursor.getString(0));
        item.setCode(index);
        themeItems.add(item);
        ++index;
      }
    } catch (SQLException e) {
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return themeItems;
  }

  /**
   * Exactly one match counts as present; this table is separate from the main theme table.
   */
  public boolean hasSearchTheme(String theme)
  {
    boolean isSetHistory = false;
    if (!isDbOpen()) {
      return false;
    }
    Cursor result = null;
    try {
      result = this.database.query("square_search_theme_history_data", new String[] { "*" }, "history_content=?", new String[] { theme }, null, null, null, null);

      if (result != null) {
        if (result.getCount() == 1)
          isSetHistory = true;
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if (result != null)
        result.close();
    }
    return isSetHistory;
  }

  public void addSearchTheme(String theme) {
    if (!isDbOpen()) {
      return;
    }
    // Keep at most 10 entries: drop the oldest one before adding
    List histories = loadSearchThemes();
    if ((histories != null) && (histories.size() >= 10)) {
      NamedItem item = (NamedItem)histories.get(0);
      removeSearchTheme(item.getName());
    }
    // A theme already stored is neither moved nor duplicated.
    if (!hasSearchTheme(theme))
      try {
        Object[] bindArgs = { theme };
        this.database.execSQL("REPLACE INTO square_search_theme_history_data (history_content) VALUES(?)", bindArgs);
      }
      catch (SQLException e) {
        e.printStackTrace();
      }
  }

  public void removeSearchTheme(String theme)
  {
    if (!isDbOpen()) {
      return;
    }
    String whereCause = "history_content=?";
    try {
      this.database.delete("square_search_theme_history_data", whereCause, new String[] { theme });
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  public void clearSearchTheme() {
    if (!isDbOpen()) {
      return;
    }
    try {
      int nCount = this.database.delete("square_search_theme_history_data", "", new String[0]);
      Log.d("db", "delCacheData nCount:" + nCount);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * Null for no rows; positional codes from 0, and addSearchTheme evicts index 0.
   */
  public List<NamedItem> loadSearchThemes() {
    if (!isDbOpen()) {
      return null;
    }
    Cursor cursor = null;
    List themeItems = null;
    try {
      cursor = this.database.query("square_search_theme_history_data", new String[] { "*" }, null, null, null, null, null, null);

      if (cursor == null) {
        return null;
      }
      if (cursor.getCount() == 0) {
        return null;
      }
      themeItems = new ArrayList();
      int index = 0;
      while (cursor.moveToNext()) {
        NamedItem item = new NamedItem();
        item.setName(cursor.getString(0));
        item.setCode(index);
        themeItems.add(item);
        ++index;
      }
    } catch (SQLException e) {
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return themeItems;
  }

  /**
   * Exactly one match counts as present.
   */
  public boolean hasSearchAllTheme(String theme)
  {
    boolean isSetHistory = false;
    if (!isDbOpen()) {
      return false;
    }
    Cursor result = null;
    try {
      result = this.database.query("square_search_all_theme_history_data", new String[] { "*" }, "history_content=?", new String[] { theme }, null, null, null, null);

      if (result != null) {
        if (result.getCount() == 1)
          isSetHistory = true;
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if (result != null)
        result.close();
    }
    return isSetHistory;
  }

  public void addSearchAllTheme(String theme) {
    if (!isDbOpen()) {
      return;
    }
    // Keep at most 10 entries: drop the oldest one before adding
    List<NamedItem> histories = loadSearchAllThemes();
    if ((histories != null) && (histories.size() >= 10)) {
      NamedItem item = histories.get(0);
      removeSearchAllTheme(item.getName());
    }
    // An existing theme is left where it is.
    if (!hasSearchAllTheme(theme))
      try {
        Object[] bindArgs = { theme };
        this.database.execSQL("REPLACE INTO square_search_all_theme_history_data (history_content) VALUES(?)", bindArgs);
      }
      catch (SQLException e) {
        e.printStackTrace();
      }
  }

  public void removeSearchAllTheme(String theme)
  {
    if (!isDbOpen()) {
      return;
    }
    String whereCause = "history_content=?";
    try {
      this.database.delete("square_search_all_theme_history_data", whereCause, new String[] { theme });
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  public void clearSearchAllTheme() {
    if (!isDbOpen()) {
      return;
    }
    try {
      int nCount = this.database.delete("square_search_all_theme_history_data", "", new String[0]);
      Log.d("db", "delCacheData nCount:" + nCount);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  public List<NamedItem> loadSearchAllThemes() {
    if (!isDbOpen()) {
      return null;
    }
    Cursor cursor = null;
    List themeItems = null;
    try {
      cursor = this.database.query("square_search_all_theme_history_data", new String[] { "*" }, null, null, null, null, null, null);

      if (cursor == null) {
        return null;
      }
      if (cursor.getCount() == 0) {
        return null;
      }
      themeItems = new ArrayList();
      int index = 0;
      while (cursor.moveToNext()) {
        NamedItem item = new NamedItem();
        item.setName(cursor.getString(0));
        item.setCode(index);
        themeItems.add(item);
        ++index;
      }
    } catch (SQLException e) {
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return themeItems;
  }

  /**
   * Exactly one match counts as present.
   */
  public boolean hasSearchDsWork(String theme)
  {
    boolean isSetHistory = false;
    if (!isDbOpen()) {
      return false;
    }
    Cursor result = null;
    try {
      result = this.database.query("square_search_ds_work_history_data", new String[] { "*" }, "history_content=?", new String[] { theme }, null, null, null, null);

      if (result != null) {
        if (result.getCount() == 1)
          isSetHistory = true;
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if (result != null)
        result.close();
    }
    return isSetHistory;
  }

  public void addSearchDsWork(String theme) {
    if (!isDbOpen()) {
      return;
    }
    // Keep at most 10 entries: drop the oldest one before adding
    List histories = loadSearchDsWorks();
    if ((histories != null) && (histories.size() >= 10)) {
      NamedItem item = (NamedItem)histories.get(0);
      removeSearchDsWork(item.getName());
    }
    // An existing entry is left where it is.
    if (!hasSearchDsWork(theme))
      try {
        Object[] bindArgs = { theme };
        this.database.execSQL("REPLACE INTO square_search_ds_work_history_data (history_content) VALUES(?)", bindArgs);
      }
      catch (SQLException e) {
        e.printStackTrace();
      }
  }

  public void removeSearchDsWork(String theme)
  {
    if (!isDbOpen()) {
      return;
    }
    String whereCause = "history_content=?";
    try {
      this.database.delete("square_search_ds_work_history_data", whereCause, new String[] { theme });
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  public void clearSearchDsWork() {
    if (!isDbOpen()) {
      return;
    }
    try {
      int nCount = this.database.delete("square_search_ds_work_history_data", "", new String[0]);
      Log.d("db", "delCacheData nCount:" + nCount);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  public List<NamedItem> loadSearchDsWorks() {
    if (!isDbOpen()) {
      return null;
    }
    Cursor cursor = null;
    List themeItems = null;
    try {
      cursor = this.database.query("square_search_ds_work_history_data", new String[] { "*" }, null, null, null, null, null, null);

      if (cursor == null) {
        return null;
      }
      if (cursor.getCount() == 0) {
        return null;
      }
      themeItems = new ArrayList();
      int index = 0;
      while (cursor.moveToNext()) {
        NamedItem item = new NamedItem();
        item.setName(cursor.getString(0));
        item.setCode(index);
        themeItems.add(item);
        ++index;
      }
    } catch (SQLException e) {
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return themeItems;
  }

  /**
   * Exactly one match counts as present.
   */
  public boolean hasSearchAllDs(String theme)
  {
    boolean isSetHistory = false;
    if (!isDbOpen()) {
      return false;
    }
    Cursor result = null;
    try {
      result = this.database.query("square_search_all_ds_history_data", new String[] { "*" }, "history_content=?", new String[] { theme }, null, null, null, null);

      if (result != null) {
        if (result.getCount() == 1)
          isSetHistory = true;
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if (result != null)
        result.close();
    }
    return isSetHistory;
  }

  public void addSearchAllDs(String theme) {
    if (!isDbOpen()) {
      return;
    }
    // Keep at most 10 entries: drop the oldest one before adding
    List<NamedItem> histories = loadSearchAllDs();
    if ((histories != null) && (histories.size() >= 10)) {
      NamedItem item = histories.get(0);
      removeSearchAllDs(item.getName());
    }
    // An existing entry is left where it is.
    if (!hasSearchAllDs(theme))
      try {
        Object[] bindArgs = { theme };
        this.database.execSQL("REPLACE INTO square_search_all_ds_history_data (history_content) VALUES(?)", bindArgs);
      }
      catch (SQLException e) {
        e.printStackTrace();
      }
  }

  public void removeSearchAllDs(String theme)
  {
    if (!isDbOpen()) {
      return;
    }
    String whereCause = "history_content=?";
    try {
      this.database.delete("square_search_all_ds_history_data", whereCause, new String[] { theme });
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  public void clearSearchAllDs() {
    if (!isDbOpen()) {
      return;
    }
    try {
      int nCount = this.database.delete("square_search_all_ds_history_data", "", new String[0]);
      Log.d("db", "delCacheData nCount:" + nCount);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  public List<NamedItem> loadSearchAllDs() {
    if (!isDbOpen()) {
      return null;
    }
    Cursor cursor = null;
    List themeItems = null;
    try {
      cursor = this.database.query("square_search_all_ds_history_data", new String[] { "*" }, null, null, null, null, null, null);

      if (cursor == null) {
        return null;
      }
      if (cursor.getCount() == 0) {
        return null;
      }
      themeItems = new ArrayList();
      int index = 0;
      while (cursor.moveToNext()) {
        NamedItem item = new NamedItem();
        item.setName(cursor.getString(0));
        item.setCode(index);
        themeItems.add(item);
        ++index;
      }
    } catch (SQLException e) {
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return themeItems;
  }

  /**
   * One score per book; REPLACE keeps the latest score for a bid.
   */
  public void saveBookScore(int bookId, int score)
  {
    if (!isDbOpen()) {
      return;
    }
    try {
      Object[] bindArgs = { Integer.valueOf(bookId), Integer.valueOf(score) };
      this.database.execSQL("REPLACE INTO grade_book (bid,score) VALUES(?,?)", bindArgs);
    }
    catch (SQLException e) {
      e.printStackTrace();
    }
  }

  // Returns -1 when no score is stored for the book or the query fails
  public int getBookScore(int bookId)
  {
    // A closed database returns 0, which differs from the -1 returned below for a missing row.
    if (!isDbOpen()) {
      return 0;
    }
    int score = 0;
    Cursor resultSet;
    try {
      resultSet = this.database.query("grade_book", new String[] { "score" }, "bid=?", new String[] { "" + bookId }, null, null, null);
    }
    catch (SQLException ex) {
      ex.printStackTrace();
      return -1;
    }

    Cursor cursor = resultSet;
    try {
      if (cursor == null) {
        Log.d("db", "getBookStar cursor == null");
        return -1;
      }
      // score drops to -1 before the loop, so a cursor with no rows yields -1, while a stored
      // score of 4 returns 4.
      score = -1;
      while (cursor.moveToNext()) {
        score = cursor.getInt(0);
      }
    } catch (SQLException ex) {
      ex.printStackTrace();
    } finally {
      if (resultSet != null) {
        resultSet.close();
      }
    }
    return score;
  }

    /**
     * 数据库操作
     */

	/*********************************************************************************************************/


	/**
	 * 获取同作品点击时间
	 * 
	 * @param position
	 * @param type
	 * @param cartoonId
	 *            作品id
	 * @param novelId
	 * @return
	 */
	public Long getSameWorksTime(int position, int type, int cartoonId,
								 int novelId) {
		// Returns the last matching row's time, or 0 when nothing is stored, the database is
		// closed or the query fails.
		if (!isDbOpen()) {
			return 0L;
		}
		long saveTime = 0L;
		Cursor cursor = null;
		
		String whereClause = "position=? and type=? and cartoonid=? and novelid=?";
		String[] whereArgs={position+"",type+"",cartoonId+"",novelId+""};

		try {
			cursor = database.query("same_works_time",
					new String[] { "time" },
					whereClause,
					whereArgs, null, null,null);


			if (cursor == null) {
				Log.d("db", "getSameWorksTime cursor == null");
				return 0L;
			}
			while (cursor.moveToNext()) {
				saveTime = cursor.getLong(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return saveTime;
	}
	/**
	 * 保存点击书籍时间
	 * 
	 * @param time
	 * @param saveTime
	 * @param type
	 * @param cartoonId
	 * @param novelId
	 */
	public void saveSameWorksTime(int time, Long saveTime, int type,
			int cartoonId, int novelId) {

		// The first argument, named time, fills the position column and saveTime fills time;
		// getSameWorksTime looks the row up by position, type and both work ids.
		if (isDbOpen()) {
			try {
				Object[] args = { time, saveTime, type, cartoonId, novelId };

				String sql = "REPLACE INTO same_works_time (position,time,type,cartoonid,novelid) VALUES(?,?,?,?,?)";
				database.execSQL(sql, args);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 保存点击时间
	 * 
	 * @param time
	 * @param saveTime
	 * @param type
	 * @param key
	 */
	public void saveEffectiveTime(int time, Long saveTime, int type, String key) {

		// The first argument fills the position column; getEffectiveTime passes its days argument
		// as that same position.
		if (isDbOpen()) {
			try {
				Object[] args = { time, saveTime, type, key };

				String sql = "REPLACE INTO effective_click_time (position,time,type,key) VALUES(?,?,?,?)";
				database.execSQL(sql, args);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}



	/**
	 * 获取点击时间
	 * @param days
	 * @param type
	 * @param key
	 * @return
	 */
	public Long getEffectiveTime(int days, int type, String key) {
		// Returns the last matching row's time, or 0 for no row, a closed database or a failure.
		if (!isDbOpen()) {
			return 0L;
		}
		long saveTime = 0L;
		Cursor cursor = null;
		
		String whereClause = "position=? and type=? and key=?";
		String[] whereArgs={days+"",type+"",key+""};

		try {
			cursor = database
					.query("effective_click_time",
							new String[] { "time" },
							whereClause,
							whereArgs, null, null,
							null);

			if (cursor == null) {
				Log.d("db", "getEffectiveTime cursor == null");
				return 0L;
			}
			
			while (cursor.moveToNext()) {
				saveTime = cursor.getLong(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return saveTime;
	}
	
	/*********************************************************************************************************/
	public boolean saveDraftText(LayerInfo text){
		// Binds twelve values with no column list, so their order must follow the table's columns;
		// getDraftTexts filters on path and reads index 11 into setLayerPath. Returns false in
		// every case.
		if(isDbOpen() && text != null){
			try{
				Object[] args = { 
						text.getTitle(),
						text.getAuthor(),
						text.getCount(),
						text.getIndex(),
						text.getSummary(),
						text.getTag(),
						text.getColor(),
						text.getStrokeWidth(),
						text.getX(),
						text.getY(),
						text.getScale(),
						text.getLayerPath()
				};
				String sql = "REPLACE INTO editor_drafts_text VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
						database.execSQL(sql, args);
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		return false;
	}
	
	/**
	 * delete draft text
	 */
	public boolean deleteDraftText(String path) {
		
		// Exact-match delete on path; an empty path does nothing, and false is returned in every
		// case.
		if (isDbOpen()) {
			try{
				if(!TextUtils.isEmpty(path)){		

					Object [] args={path};
					String sql="delete from editor_drafts_text where path=?" ;
					database.execSQL(sql,args);
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		return false;

	}
	
	/**
	 * 
	 * @param path
	 */
	public List<LayerInfo> getDraftTexts(String path){
		// Null for a closed database, an empty path or a null cursor; otherwise a list, empty when
		// nothing matches.
		if (isDbOpen()) {
			List<LayerInfo> textInfos = null;
			Cursor cursor = null;
			try{
				if(!TextUtils.isEmpty(path)){
					cursor = database.query("editor_drafts_text", new String[] { "*" }, 
							"path=?", new String[] { path }, null, null, null);
					if(cursor != null){
						textInfos = new ArrayList<LayerInfo>();
						while(cursor.moveToNext()){
							LayerInfo info = new LayerInfo();
							info.setTitle(cursor.getString(0));
							info.setAuthor(cursor.getString(1));
							info.setCount(cursor.getInt(2));
							info.setIndex(cursor.getInt(3));
							info.setSummary(cursor.getString(4));
							info.setTag(cursor.getString(5));
							info.setColor(cursor.getInt(6));
							info.setStrokeWidth(cursor.getFloat(7));
							info.setX(cursor.getFloat(8));
							info.setY(cursor.getFloat(9));
							info.setScale(cursor.getFloat(10));
							info.setLayerPath(cursor.getString(11));
							textInfos.add(info);
						}
					}
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}
			finally{
				if(cursor != null){
					cursor.close();
				}
			}
	
			return textInfos;
		}
		else{
			return null;
		}
	}
	
	/**
	 * Six values in table order with no column list; getDraftBitmaps reads them back by index 0 to
	 * 5. Returns false in every case.
	 */
	public boolean saveDraftBitmap(ImageInfo2 bitmap){
		if(isDbOpen() && bitmap != null){
			try{
				Object[] args = { 
						bitmap.getMd5(),
						bitmap.getName(),
						bitmap.getType(),
						bitmap.getPath(),
						bitmap.getMatrix(),
						bitmap.getPoints()
				};
				String sql = "REPLACE INTO editor_drafts_bitmap VALUES(?,?,?,?,?,?)";
						database.execSQL(sql, args);
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		return false;
	}
	
	/**
	 * delete draft bitmap
	 */
	public boolean deleteDraftBitmap(String path) {
		
		// Exact-match delete on path; an empty path does nothing.
		if (isDbOpen()) {
			try{
				if(!TextUtils.isEmpty(path)){		

					Object [] args={path};
					String sql="delete from editor_drafts_bitmap where path=?" ;
					database.execSQL(sql,args);
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		return false;

	}
	
	/**
	 * 
	 * @param path
	 */
	public List<ImageInfo2> getDraftBitmaps(String path){
		// Null for a closed database or an empty path; otherwise the rows with this exact path.
		if (isDbOpen()) {
			List<ImageInfo2> bitmapInfos = null;
			Cursor cursor = null;
			try{
				if(!TextUtils.isEmpty(path)){
					cursor = database.query("editor_drafts_bitmap", new String[] { "*" }, 
							"path=?", new String[] { path }, null, null, null);
					if(cursor != null){
						bitmapInfos = new ArrayList<ImageInfo2>();
						while(cursor.moveToNext()){
							ImageInfo2 info = new ImageInfo2();
							info.setMd5(cursor.getString(0));
							info.setName(cursor.getString(1));
							info.setType(cursor.getInt(2));
							info.setPath(cursor.getString(3));
							info.setMatrix(cursor.getString(4));
							info.setPoints(cursor.getString(5));

							bitmapInfos.add(info);
						}
					}
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}
			finally{
				if(cursor != null){
					cursor.close();
				}
			}
	
			return bitmapInfos;
		}
		else{
			return null;
		}
	}
	
	/**
	 * Prefix search: path a/b matches rows a/b and a/b/1 through LIKE with a trailing percent, and
	 * DISTINCT returns each path once.
	 */
	public List<String> getDraftBitmapPaths(String path){
		if (isDbOpen()) {
			List<String> results = null;
			Cursor cursor = null;
			try{
				if(!TextUtils.isEmpty(path)){
					String sql = "select distinct path from editor_drafts_bitmap  where path like ?";
					cursor = database.rawQuery(sql, new String[] { path + "%" });
					if(cursor != null){
						results = new ArrayList<String>();
						while(cursor.moveToNext()){
							results.add(cursor.getString(0));
						}
					}
				}	
			}
			catch(Exception e){
				e.printStackTrace();
			}
			finally{
				if(cursor != null){
					cursor.close();
				}
			}
	
			return results;
		}
		else{
			return null;
		}
	}
	
	/**
	 * save or update draft name
	 */
	public boolean saveDraftName(String path, String name, String summary) {

		// Inserts a name row only when the path has none yet; an existing path is never renamed,
		// since the SELECT then yields no row. Returns false in every case.
		if (isDbOpen()) {
			try{
				if(!TextUtils.isEmpty(path)){
					if(TextUtils.isEmpty(name)){
						Object[] args = { 
								path,
								summary,
								path
						};
						// Without a name, the new name is one more than the largest stored name,
						// or 1 when the table is empty: stored names 1, 2 and 5 give 6.
						String sql = "REPLACE INTO editor_drafts_name select ?,(select IFNULL(max(name)+1,1) from editor_drafts_name),? where not exists (select * from editor_drafts_name where path=?)";
								database.execSQL(sql, args);
					}
					else{
						Object[] args = { 
								path,
								name,
								summary,
								path
						};
						String sql = "REPLACE INTO editor_drafts_name select ?,?,? where not exists (select * from editor_drafts_name where path=?)";
								database.execSQL(sql, args);
					}
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		return false;

	}
	
	/**
	 * Get drafts name
	 */
	public String getDraftName(String path){
		// Column 1 is the name; an unknown path, an empty path or a closed database all give an
		// empty string.
		if (isDbOpen()) {
			String name = "";
			Cursor cursor = null;
			
			try{
				if(!TextUtils.isEmpty(path)){
					cursor = database.query("editor_drafts_name", new String[] { "*" }, "path=?", new String[] { path }, null, null, null);
					if(cursor != null && cursor.moveToFirst()){
						name = cursor.getString(1);
					}
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}
			finally{
				if(cursor != null){
					cursor.close();
				}
			}
	
			return name;
		}
		else{
			return "";
		}
	}
	
	/**
	 * Get draft paths, newest name first
	 */
	public List<String> getDraftPaths(){
		// Ordered by name descending, so auto-numbered drafts come back highest number first.
		if (isDbOpen()) {
			List<String> names = null;
			Cursor cursor = null;
			
			try{
					String sql = "select distinct path from editor_drafts_name order by name desc";
					cursor = database.rawQuery(sql, null);
					if(cursor != null){
						names = new ArrayList<String>();
						while(cursor.moveToNext()){
							names.add(cursor.getString(0));
						}
					}
			}
			catch(Exception e){
				e.printStackTrace();
			}
			finally{
				if(cursor != null){
					cursor.close();
				}
			}
	
			return names;
		}
		else{
			return null;
		}
	}
	
	/**
	 * Delete draft by path
	 */
	public void deleteDraft(String path) {
		// Removes everything under the path prefix from the bitmap, text and name tables; each
		// delete has its own try, so one failure does not stop the other two. No open check is
		// made.
		try {
			if(!TextUtils.isEmpty(path)){
				try{
					String sql = "delete from editor_drafts_bitmap where path like ?";
					database.execSQL(sql, new Object[] { path + "%" });
				}
				catch(Exception e){
					e.printStackTrace();
				}
				
				try{
					String sql = "delete from editor_drafts_text where path like ?";
					database.execSQL(sql, new Object[] { path + "%" });
				}
				catch(Exception e){
					e.printStackTrace();
				}
				
				try{
					String sql = "delete from editor_drafts_name where path like ?";
					database.execSQL(sql, new Object[] { path + "%" });
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/*********************************************************************************************************/
	/**
	 * 把 status 不为 3 的上传记录重置为 2
	 */
	public void resetUploadStatus() {
		try {
			// Runs without an open check; a failure is only printed.
			database.execSQL("update editor_upload set status =2 where status!=3");				
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Get upload records of a user
	 */
	public List<SquareNewstInfo> getUploads(int userId){
		// Returns an empty list rather than null; rows with status 3 are hidden and the newest id
		// comes first. Column 6, current_page, is not read.
		Cursor cursor = null;
		List<SquareNewstInfo> info = new ArrayList<SquareNewstInfo>();
		if(isDbOpen()){
			try{
				String sql = "select * from editor_upload where status!=3 and user_id =" + userId + " order by id desc";
				cursor = database.rawQuery(sql, null);
				if(cursor != null){
					info = new ArrayList<SquareNewstInfo>();
					while(cursor.moveToNext()){
						SquareNewstInfo item = new SquareNewstInfo();
						item.setRowId(cursor.getInt(0)); //ID
						item.setId(cursor.getInt(1)); //works_id
						item.setPath(cursor.getString(2)); //path
						item.setStatus(cursor.getInt(3)); //status
						item.setContent(cursor.getString(4)); //content
						item.setPage_count(cursor.getInt(5)); // page_count
						item.setTime(cursor.getLong(7)); //time
						item.setUserid(cursor.getInt(8));

						item.setThemeId(cursor.getString(9));

						info.add(item);
					}
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}
			finally{
				if(cursor != null){
					cursor.close();
				}
			}
		}
		return info;
	}
	
	/**
	 * 添加新上传纪录，返回新行的 id
	 * 
	 * @param item
	 */
	public int insertUpload(SquareNewstInfo item) {
		// Inserts with current_page 1 and returns the new row id; 0 means a null item or a
		// failure.
		Cursor cursor = null;
		int o =0;
		if (item != null) {
			try {
				 ContentValues cv = new ContentValues();
				 cv.put("path",item.getPath()); //path
				 cv.put("status",item.getStatus());//status
				 cv.put("content",item.getContent()); //content
				 cv.put("works_id",item.getId()); //id
				 cv.put("page_count",item.getPage_count()); //pcount
				 cv.put("current_page",1); //cpage
				 cv.put("time",item.getTime()); //time
				 cv.put("user_id",item.getUserid());

				 cv.put("themeId",item.getThemeId());
				 database.insert("editor_upload", null, cv);
				 // Runs on the same connection as the insert, so it reports this row's id; the
				 // FROM clause repeats that value once per table row, and only the first is read.
				 cursor = database.rawQuery("select last_insert_rowid() from editor_upload", null);
				 if(cursor.moveToFirst()){
					 o = cursor.getInt(0);
				 }
			} catch (Exception e) {
				e.printStackTrace();
			}
			finally{
				if(cursor != null){
					cursor.close();
				}
			}
		}
		return o;
	}
	
	/**
     * 查询上传记录的状态
     * @param rowId
     * @return
     */
    public int getUploadStatus( int rowId) {


    	// 0 when the id is unknown or the query fails; no open check is made.
    	Cursor cursor = null;
		int status = 0;
		try {
			
			cursor = database.query("editor_upload", new String[] { "status" }, 
				    "id=?", new String[] { String.valueOf(rowId) }, null, null, null);
			
			if(cursor!=null && cursor.moveToFirst()){
				status= cursor.getInt(0);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			if(cursor!=null) cursor.close();
		}
        return status;
    }

	/*********************************************************************************************************/

    /**
     * 应用sqlite数据库存储
     */


    protected static final String UPLOAD_TABLE = "editor_upload";
    protected static final String ENTER_SQUARE_DETAIL_TIME = "enter_square_detail_times";// 圈子内详情页面阅读次数记录表
    // 挑战列表表
    protected static final String LOCK_LIST_TABLE = "number_lock_chapter";
    // 公告漫画关闭记录
    protected static final String ANNOUNCE_CLOSE_USER_TABLE = "announcement_close_table";
    // 失败订单
    protected static final String TABLE_FAIL_PAY_LIST = "fail_paylist";

    //幸运转盘表
    protected static final String TABLE_LUCK_DRAW_INFO = "luck_draw_info";

    /**
     * 更新上传状态
     */
    public void updateUploadStatus(int id, int status) {
        try {
            ContentValues values = new ContentValues();
            values.put("status", status);
            // getUploads hides rows whose status is 3, and resetUploadStatus sets every other
            // status to 2.
            database.update(UPLOAD_TABLE, values, "id=?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新作品id
     */
    public void updateUploadWorksId(int id, String works_id) {
        try {
            ContentValues values = new ContentValues();
            // works_id is written as text here while insertUpload stores an int; SQLite affinity
            // decides the stored type.
            values.put("works_id", works_id);
            database.update(UPLOAD_TABLE, values, "id=?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除上传作品记录
     *
     * @param id
     */
    public void deleteUpload(int id) {
        try {
            // Deletes one upload by its row id, the value insertUpload returned.
            database.delete(UPLOAD_TABLE, "id=?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存失败订单
     */
    public void saveFailPay(int uid, int preid, String ordernumber, String receipt, int type, int position) {
        if (!isDbOpen())
            return;
        try {
            // Stores one failed payment; queryFailPays reads the six columns back by position in
            // this order.
            database.execSQL("REPLACE INTO " + TABLE_FAIL_PAY_LIST + "(userid,preid,ordernumber,receipt,type,position) VALUES(?,?,?,?,?,?)", new Object[]{uid, preid, ordernumber, receipt, type, position});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * 查询该用户失败订单
     */
    public ArrayList<FailPayBean> queryFailPays(int userid) {
        // Null for a closed database; otherwise a list, empty when the user has no failed orders.
        if (!isDbOpen())
            return null;
        ArrayList<FailPayBean> failPayBeans = null;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select * from " + TABLE_FAIL_PAY_LIST + " where userid=" + userid, null);
            if (cursor != null) {
                failPayBeans = new ArrayList<FailPayBean>();
                while (cursor.moveToNext()) {
                    FailPayBean failPayBean = new FailPayBean();
                    failPayBean.setUserid(cursor.getInt(0));
                    failPayBean.setPreid(cursor.getInt(1));
                    failPayBean.setOrder(cursor.getString(2));
                    failPayBean.setReceipt(cursor.getString(3));
                    failPayBean.setType(cursor.getInt(4));
                    failPayBean.setPosition(cursor.getInt(5));
                    failPayBeans.add(failPayBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return failPayBeans;
    }
    /**
     * 删除失败订单
     */
    public boolean deleteFailPay(String order) {
        // Deletes by order number; an empty order deletes nothing, and false is returned in every
        // case.
        if (!isDbOpen())
            return false;
        try {
            String sql = "delete from " + TABLE_FAIL_PAY_LIST + " where ordernumber=?";
            if (!TextUtils.isEmpty(order)) {
                database.execSQL(sql, new Object[]{order});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public static final String AD_EXPOSURE_TABLENAME = "ad_exposure_statistical";

    /**
     * 保存广告位置和请求次数
     */
    public void saveAdExposure(int product_id, int merchant_id, int position_id,
                               int number, int type) {
        if (!isDbOpen())
            return;
        try {
            database.execSQL(
                    "REPLACE INTO "
                            + AD_EXPOSURE_TABLENAME
                            + "(number,product_id,merchant_id,position_id,type) VALUES(?,?,?,?,?)",
                    new Object[]{number, product_id, merchant_id, position_id,
                            type});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询广告请求次数
     */
    public int getAdExposureCount(int product_id, int merchant_id,
                                  int position_id, int type) {
        // Last matching row's count, 0 when none; no open check is made.
        Cursor cursor = null;
        int number = 0;
        try {
            cursor = database.query(AD_EXPOSURE_TABLENAME,
                    new String[]{"number"},
                    "product_id=? and merchant_id=? and position_id=? and type=?",
                    new String[]{"" + product_id, "" + merchant_id,
                            "" + position_id, "" + type}, null, null, null);
            if (cursor == null) {
                return 0;
            }
            while (cursor.moveToNext()) {
                number = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return number;
    }

    /**
     * 查询广告统计
     */
    public ArrayList<AdPostInfo> queryAdExposures(int type) {
        // Returns null only for a null cursor, otherwise a list; type is matched but not copied
        // into the beans.
        Cursor cursor = null;
        ArrayList<AdPostInfo> postInfos = new ArrayList<AdPostInfo>();
        try {
            cursor = database.query(AD_EXPOSURE_TABLENAME, new String[]{"*"},
                    "type=?", new String[]{String.valueOf(type)}, null, null,
                    null);
            if (cursor == null) {
                return null;
            }
            while (cursor.moveToNext()) {
                AdPostInfo postInfo = new AdPostInfo();
                postInfo.setNumber(cursor.getInt(0));
                postInfo.setProduct_id(cursor.getInt(1));
                postInfo.setMerchant_id(cursor.getInt(2));
                postInfo.setPosition_id(cursor.getInt(3));
                postInfos.add(postInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return postInfos;
    }

    /**
     * 删除历史广告统计
     */
    public boolean deleteAdExposures(int type) {
        if (!isDbOpen())
            return false;
        try {
            String sql = "delete from " + AD_EXPOSURE_TABLENAME
                    + " where type=?";
            database.execSQL(sql, new Object[]{type});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 保存挑战状态
     */
    public void saveLockChapter(int number, int chapterid) {
        // One challenge number per chapter id.
        if (!isDbOpen())
            return;
        try {
            database.execSQL(
                    "REPLACE INTO " + LOCK_LIST_TABLE
                            + "(number,chapterid) VALUES(?,?)", new Object[]{
                            number, chapterid});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询挑战状态
     */
    public int getLockChapterNumber(int chapterid) {
        // Last matching row's number, 0 when none or on failure; no open check is made.
        Cursor cursor = null;
        int number = 0;
        try {
            cursor = database.query(LOCK_LIST_TABLE,
                    new String[]{"number"}, "chapterid=?",
                    new String[]{"" + chapterid}, null, null, null);
            if (cursor == null) {
                return 0;
            }
            while (cursor.moveToNext()) {
                number = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return number;
    }

    /**
     * 清除挑战状态
     */
    public void clearLockChapters() {
        if (!isDbOpen())
            return;
        try {
            database.delete(LOCK_LIST_TABLE, "", new String[]{});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存圈子详情页阅读次数
     *
     * @param squarebean
     */
    public void saveSquareTimes(SquareCircleTimesBean squarebean) {
        // Writes the detail-view counter for one circle id with its two shown flags.
        if (!isDbOpen())
            return;

        try {
            database.execSQL(
                    "REPLACE INTO "
                            + ENTER_SQUARE_DETAIL_TIME
                            + " (devicenumber,cid,readedbumber,isshown3,isshown10) VALUES(?,?,?,?,?)",
                    new Object[]{squarebean.getDevicenumber(),
                            squarebean.getCid(), squarebean.getReadedbumber(),
                            squarebean.getIsshown3(), squarebean.getIsshown10()});

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询圈子详情阅读次数
     *
     * @return
     */
    public SquareCircleTimesBean findSquareTimes(int cid) {
        // Matches on cid only; the last row wins and no match gives null.
        SquareCircleTimesBean bean = null;
        Cursor cursor = null;
        if (!isDbOpen())
            return bean;
        try {
            cursor = database.query(ENTER_SQUARE_DETAIL_TIME,
                    new String[]{"*"}, "cid=?", new String[]{cid + ""}, null,
                    null, null);
            if (cursor == null) {
                return null;
            }
            while (cursor.moveToNext()) {
                bean = new SquareCircleTimesBean();
                bean.setDevicenumber(cursor.getString(0));
                bean.setCid(cursor.getInt(1));
                bean.setReadedbumber(cursor.getInt(2));
                bean.setIsshown3(cursor.getInt(3));
                bean.setIsshown10(cursor.getInt(4));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bean;
    }

    /**
     * 保存已经弹过的公告漫画
     *
     * @param bead
     */
    public void saveAnnouncementClose(ZpAnnouncementComicBead bead, int userId) {
        if (!isDbOpen())
            return;
        // At 100 or more rows trimAnnouncementCloses runs first and deletes every row, so the
        // table drops to the single row inserted next.
        int count = countAnnouncementCloses();
        if (count >= 100) {
            trimAnnouncementCloses();
        }

        // The close time is stored in seconds.
        long currentMilSeconds = System.currentTimeMillis();
        long time = currentMilSeconds / 1000;

        try {
            database.execSQL(
                    "REPLACE INTO " + ANNOUNCE_CLOSE_USER_TABLE
                            + " (pid,title,userid,time) VALUES(?,?,?,?)",
                    new Object[]{bead.getPid(), bead.getTitle(), userId,
                            time});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按时间排序，逐条删除close记录
     */
    public void trimAnnouncementCloses() {
        // Walks every row oldest first and deletes each by pid; nothing stops the loop early, so
        // the table ends up empty.
        Cursor cursor = null;
        ZpAnnouncementComicBead bead = new ZpAnnouncementComicBead();
        if (!isDbOpen())
            return;
        try {
            cursor = database.query(ANNOUNCE_CLOSE_USER_TABLE, null, null,
                    null, null, null, "time asc");
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                bead.setPid(cursor.getInt(0));
                String whereClause = "pid=?";
                database.delete(ANNOUNCE_CLOSE_USER_TABLE, whereClause,
                        new String[]{"" + bead.getPid()});
            }
        } catch (SQLException e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 计算close数量
     */
    public int countAnnouncementCloses() {
        // Counts every row of the table regardless of user.
        Cursor cursor = null;
        int count = 0;
        if (!isDbOpen())
            return count;

        try {
            cursor = database.query(ANNOUNCE_CLOSE_USER_TABLE, null, null,
                    null, null, null, null);
            if (cursor == null) {
                return count;
            }
            count = cursor.getCount();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * 查询close
     */
    public boolean hasAnnouncementClose(int cid) {
        // cid is compared with the pid column, the id saveAnnouncementClose stores from
        // bead.getPid.
        Cursor cursor = null;
        boolean isClose = false;
        if (!isDbOpen())
            return isClose;

        try {
            cursor = database.query(ANNOUNCE_CLOSE_USER_TABLE,
                    new String[]{"*"}, "pid=?",
                    new String[]{"" + cid}, null, null, null);
            if (cursor == null) {
                return isClose;
            }
            isClose = cursor.getCount() > 0;
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isClose;
    }

    /**
     * Stores the show status for one luck-draw id; isLuckDrawShown compares against it.
     */
    public void saveLuckDraw (int luckid, int showStatus) {
        if (!isDbOpen())
            return;
        try {
            database.execSQL(
                    "REPLACE INTO " + TABLE_LUCK_DRAW_INFO
                            + " (luck_draw_id,show_starus) VALUES(?,?)",
                    new Object[]{luckid, showStatus});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 活动记录的显示状态是否与给定值一致
     *
     * @param postid 活动id
     * @param intervalDay 要比较的显示状态
     * @return 最后一条记录一致时为1，否则为0
     */
    public int isLuckDrawShown (int postid, int intervalDay) {
        // The last row for the id decides: a status equal to intervalDay gives 1, any other gives
        // 0, and no row gives 0. Example: stored 3 and intervalDay 3 return 1.
        Cursor cursor = null;
        int showResult = 0;
        if (!isDbOpen())
            return showResult;

        try {
            cursor = database.query(TABLE_LUCK_DRAW_INFO,
                    new String[]{ "*" }, "luck_draw_id=?",
                    new String[]{"" + postid}, null, null, null);
            if (cursor == null) {
                Log.d("db", "queryLuckDrawCloseInfo == null" );
                return showResult;
            }
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                int status = cursor.getInt(1);
                if (intervalDay == status) {
                    showResult = 1;
                } else {
                    showResult = 0;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return showResult;
    }
}

package cn.qualelor.cartoon.api;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.qualelor.cartoon.model.DownloadTask;
import cn.qualelor.cartoon.model.DownloadGroup;
import cn.qualelor.cartoon.bean.DanmuBean;
import cn.qualelor.cartoon.qcbean.BookFlagBean;
import cn.qualelor.cartoon.qcbean.BookHistoryBean;
import cn.qualelor.cartoon.qcdownload.DownloadTaskGroup;
import cn.qualelor.cartoon.qcdownload.QcDownloadTask;

import java.util.ArrayList;

/**
 * 客户端用的本地数据库访问类
 *
 */
public class AppDataDao {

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
        // No isDbOpen check; a failed insert is only printed, and insert adds a new row on each
        // call rather than replacing an earlier sex value.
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
        // Returns null, not an empty bean, when the database is closed, so callers must null-check
        // the result.
        if (!isDbOpen()) {
            return null;
        }
        // A book id of 0 is treated as "no book" and returns null without touching the database.
        if (nBookId == 0) {
            return null;
        }
        try {
            cursor = database.query("qc_read_position", new String[]{"*"},
                    "bid=? and userid=?", new String[]{nBookId+"",userId+""}, null,
                    null, null);
            if (cursor == null) {
                return null;

            }
            // If several rows match the same book and user, each one overwrites item, so the last
            // row returned wins; with no order clause that row is whatever order SQLite yields.
            while (cursor.moveToNext()) {
                item = new BookHistoryBean();
                item.setBid(cursor.getInt(0));
                item.setBookname(cursor.getString(1));
                item.setThumb(cursor.getString(2));
                item.setUserid(cursor.getInt(3));
                item.setCid(cursor.getInt(4));
                item.setMindex(cursor.getInt(5));
                // Column 6 is never read, so the bean gets no value from it; with "*" every index
                // here depends on the table's column order, and adding or reordering a column
                // silently shifts these fields.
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
        ArrayList<BookHistoryBean> retList = new ArrayList<BookHistoryBean>();
        // Callers see null when the database is closed or the cursor is null, but an empty list
        // when no rows match or a SQLException is swallowed; the two cases are not the same to a
        // caller.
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
                // Same column layout as getReadPosition: column 6 is skipped and columns 7 and 8
                // hold the chapter number and name.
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
                // The collect table has its own column order, bid then userid then name then
                // thumb, unlike qc_read_position where userid comes fourth.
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
            // The argument order is book then user, while the where-clause strings are built in
            // that same order; callers passing user first would delete nothing.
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
        Cursor cursor = null;
        ArrayList<BookFlagBean> retList = new ArrayList<BookFlagBean>();
        // Unlike the reading-history queries, the bookmark queries return an empty list rather
        // than null when the database is closed, so callers get no null here.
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
            // REPLACE deletes any row that clashes on a unique or primary key before inserting, so
            // saving again for the same key overwrites the old danmu instead of failing; without
            // such a key it simply adds another row.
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
        Cursor cursor = null;
        // Stays null until the cursor is known to be non-null, so a closed database or null cursor
        // yields null while a query with no rows yields an empty list.
        ArrayList<DanmuBean> retList = null;
        if (!isDbOpen()) {
            return null;
        }
        try {
            // Filters on image id alone, so danmu for the same image id under different books or
            // chapters are all returned together.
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
        // No isDbOpen check here, unlike the other writers; any failure, including a null
        // database, is caught by the broad Exception handler and only printed.
        try{
            ContentValues values =  new ContentValues();
            values.put("danmu",content);
            // Updates every row with this image id, whatever its book or chapter.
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
     * Builds a group from the rows of download_complete for one book; every task is marked
     * complete and its downloaded size is set equal to its total size, since only finished
     * downloads are stored in this table.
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
                // Must come after setTotalSize, otherwise the downloaded size would be added from
                // an unset total.
                bookItem.addDownloadedSize(bookItem.getTotalSize());
                bookItem.setUrl(cursor.getString(6));
                bookItem.setFinishedPages(cursor.getInt(7));
                bookItem.setRetryCount(cursor.getInt(8));
                bookItem.setSpeed(cursor.getInt(9));
                bookItem.setErrorCode(cursor.getInt(10));
                // Called last so the task is complete only once all of its fields are filled in.
                bookItem.markComplete();
                retList.addTask(bookItem);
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
     * Returns null when nothing matches; with several matches the last row read wins. Catches any
     * Exception, not just SQLException, so a bad column read also ends with whatever task was
     * built so far.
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
                QcDownloadTask bookItem = new QcDownloadTask();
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
                // Stored rows are finished downloads, so each task is marked complete after its
                // fields are set.
                bookItem.markComplete();
                retList.addTask(bookItem);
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
}

package cn.qualelor.cartoon.api;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.qualelor.cartoon.model.DownloadGroup;
import cn.qualelor.cartoon.model.DownloadTask;
import cn.qualelor.cartoon.bean.BookImageInfo;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.common.CacheManager;
import cn.qualelor.cartoon.imagepages.ChapterLoader;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.BookFlagBean;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;
import cn.qualelor.cartoon.qcbean.ChapterInfo;
import cn.qualelor.cartoon.qcdownload.DownloadTaskGroup;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据库操作对象
 * 
 * @ClassName: AppDataDao
 */
public class AppDataDao {

	/**
	 * Every method checks isDbOpen() first. When the database is closed, reads return an empty
	 * result and writes do nothing.
	 */
	protected SQLiteDatabase database;// 数据库

    public DownloadGroup getCompleteDownloads() {
        DownloadGroup group = new DownloadGroup();
        if (!isDbOpen()) {
			return group;
		}
        Cursor cursor = null;
        try {
        	// Columns are read by position from "*", so the setters below rely on the table's
        	// column order. Adding or reordering columns in download_complete shifts every index.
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
	        	// A row in download_complete is a finished chapter, so its downloaded size is set
	        	// equal to its total size.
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
    
    public void insertDownloadPause(DownloadTask task, List<BookImageInfo> imageList) {
        if (!isDbOpen()) {
		return;
		}
        // 保存下载顺序列表
        String value = "[]";
        if (!imageList.isEmpty()) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < imageList.size(); i++) {
                // Each element is a JSON string, not a nested object. getPausedDownloadsByBook
                // parses every element again with new JSONObject(...).
                array.put(imageList.get(i).toJsonString());
            }
            value = array.toString();
        }
        // These values bind positionally to the column list in the SQL below. The getter order
        // must stay in step with (bid, bname, bthumb, ...), whatever the column names suggest.
        Object[] bindArgs = { task.getUrl(), task.getLocalPath(), task.getCoverPath(), task.getPageCount(),
                task.getTaskId(), task.getDownloadedSize(), task.getPriority(), task.getPageCountFinished(),
                task.getTotalSize(), value, task.getRetryCount(), task.getSpeed(), task.getErrorCode() };
        try {
        	// SQLite REPLACE deletes any existing row that conflicts on a unique key and then
        	// inserts this one. Saving the same chapter again therefore overwrites it rather than
        	// failing.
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
        // Positional binding: the twelve getters must match the twelve columns of
        // qc_download_pause in order.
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
        // REPLACE here means a bookmark that collides on a unique key is overwritten, not
        // duplicated.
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
            // All four parts of the key must match, so this removes only the bookmark at one exact
            // position.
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
            // Removes every bookmark of this user stamped with exactly this time value.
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
        // This row comes from the reader, not the downloader. Downloaded size and page are stored
        // as 0, and urls as "", so getPausedDownloadsByBook reads it back with no image list.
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
        // Same statement and binding order as insertQcDownloadPause. Both must change together if
        // the table changes.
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
    public void deleteDownloadPause(int bookId, int chapterId) {
        if (!isDbOpen()) {
		return;
		}
        try {
            // The int keys are passed as strings because SQLiteDatabase.delete takes String
            // selection arguments.
            int nCount = database.delete("download_pause", "bid=? and cid=?", new String[] { bookId + "", chapterId + "" });
            android.util.Log.d("db", "delPauseDownInfo nCount:" + nCount);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
    /**
     * A QC pause row is identified by book, section and chapter together.
     */
    public void deleteQcDownloadPause(int bookId, int sectionId, int chapterId) {
        if (!isDbOpen()) {
		return;
		}
        try {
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
    public void deleteQcDownloadComplete(int bookId) {
        if (!isDbOpen()) {
		return;
		}
        try {
            // Deletes every completed QC download of the book, across all sections and chapters.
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
    public DownloadGroup getPausedDownloads() {
        DownloadGroup group = new DownloadGroup();
        if (!isDbOpen()) {
		return group;
		}
        Cursor cursor = null;
        try {
        	// Same positional column layout as getCompleteDownloads, but with 13 columns. Index 9
        	// holds the image-list JSON.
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
	        	task.addDownloadedSize(cursor.getLong(5));
	        	task.setUrl(cursor.getString(6));
	        	task.setFinishedPages(cursor.getInt(7));
	        	// total_size is read with getInt here, whereas getCompleteDownloads uses getLong
	        	// for its size column.
	        	task.setTotalSize(cursor.getInt(8));
	        	// The image-list column is read and discarded here. Only getPausedDownloadsByBook
	        	// rebuilds the image list.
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
    
    public DownloadGroup getPausedDownloadsByBook(int bookId) {
        DownloadGroup group = new DownloadGroup();
        if (!isDbOpen()) {
		return group;
		}
        Cursor cursor = null;
        try {
        	// Same layout as getPausedDownloads, filtered to one book.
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
	        	// Unlike getPausedDownloads, this method marks each task as paused.
	        	task.markPaused();
	        	String value = cursor.getString(9);
	        	task.setRetryCount(cursor.getInt(10));
	        	task.setSpeed(cursor.getInt(11));
	        	task.setErrorCode(cursor.getInt(12));
                JSONArray array = null;
                int arraySize = 0;
                // "" (written by insertDownloadPauseFromPage) yields no image list. "[]" (written
                // by insertDownloadPause for an empty list) yields arraySize 0 and also no list.
                if (!value.isEmpty()) {
                    array = new JSONArray(value);
                    arraySize = array.length();
                }
                if (arraySize > 0) {
                    List<BookImageInfo> imageList = new ArrayList<BookImageInfo>();
                    for (int i = 0; i < arraySize; i++) {
                        // Each array element is itself a JSON string, matching
                        // BookImageInfo.toJsonString() written in insertDownloadPause.
                        JSONObject json = new JSONObject(array.getString(i));
                        BookImageInfo imageInfo = new BookImageInfo();
                        // Missing or null JSON fields default to "" for the URL and 0 for numbers
                        // instead of throwing.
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
    		DownloadTaskGroup group = new DownloadTaskGroup();
        if (!isDbOpen()) {
		    return group;
		}
        Cursor cursor = null;
        try {
        	// Column positions follow the bind order used by insertQcDownloadPause and
        	// replaceQcDownloadPause.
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
            // Columns are read positionally: bid, sid, sname, spage, cid, name, page, urlzip.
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

    /**
     * Reads from the CacheManager string cache, not the database, so it does not check isDbOpen().
     */
    @SuppressWarnings("unchecked")
	public ArrayList<CartoonBookChapterInfo> loadCatalogueCache(int bid, Context context) {
        // Returns null rather than an empty list when there is no context or no cached entry, so
        // callers must check for null.
        ArrayList<CartoonBookChapterInfo> list = null;
        if (context == null) {
		return list;
		}
        CacheManager cache = CacheManager.getInstance(context);
        // The cache key is "saveTiaomanCatalogue" plus the book id, for example
        // "saveTiaomanCatalogue42".
        final String data = cache.getString("saveTiaomanCatalogue" + bid);
        if (!TextUtils.isEmpty(data)) {
            // The anonymous TypeToken keeps the generic type BaseBean<CartoonChapterObj> so Gson
            // can build the nested data object.
            BaseBean<CartoonChapterObj> result = new Gson().fromJson(data,
                    new com.google.gson.reflect.TypeToken<BaseBean<CartoonChapterObj>>() {
                    }.getType());
            CartoonChapterObj tiaomanTopicObj = (CartoonChapterObj) result.getData();
            list = tiaomanTopicObj.getData();
        }
        return list;
    }

    public void insertTiaomanCatalogue(int bid, CartoonBookChapterInfo info) {
        // A null info is ignored silently rather than inserting an empty row.
        if (!isDbOpen() || info == null) {
		return;
		}
        String sql = "REPLACE INTO tiaoman_catalogue (bid,cid,name,total,time,size,n_size,l_size,mChapterIndex,page,price,thumb,lock_type) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";

        // Binds positionally to the thirteen columns listed in sql. bid comes from the argument,
        // not from info.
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
        	// Removes the whole catalogue of one book, for example before its chapters are
        	// inserted again one by one.
        	database.delete("tiaoman_catalogue", "bid=?", new String[] { bid + "" });
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}

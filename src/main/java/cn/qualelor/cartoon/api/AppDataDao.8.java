package cn.qualelor.cartoon.api;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import cn.qualelor.cartoon.bean.SquareNewstInfo;
import cn.qualelor.cartoon.editor.brush.ImageInfo2;
import cn.qualelor.cartoon.editor.brush.LayerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作
 */
public class AppDataDao {

	/*********************************************************************************************************/

	protected SQLiteDatabase database = null;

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
		if (!isDbOpen()) {
			return 0L;
		}
		long saveTime = 0L;
		Cursor cursor = null;
		
		// All four keys must match; numbers are passed as strings and compared by SQLite.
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
			// Only the last matching row's time is kept; 0 means no record.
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

		if (isDbOpen()) {
			try {
				Object[] args = { time, saveTime, type, cartoonId, novelId };

				// REPLACE overwrites the row that clashes on the table's unique key, keeping one
				// time per key.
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
		if (!isDbOpen()) {
			return 0L;
		}
		long saveTime = 0L;
		Cursor cursor = null;
		
		String whereClause = "position=? and type=? and key=?";
		// A null key becomes the text "null" here, not a SQL NULL.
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
			
			// Like getSameWorksTime, the last row wins and 0 means none found.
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
				// Values are bound by position, so their order must match the table's column order
				// exactly.
				String sql = "REPLACE INTO editor_drafts_text VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
						database.execSQL(sql, args);
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		// Always returns false, whether or not the row was saved.
		return false;
	}
	
	/**
	 * delete draft text
	 */
	public boolean deleteDraftText(String path) {
		
		if (isDbOpen()) {
			try{
				// An empty path deletes nothing.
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
		if (isDbOpen()) {
			// Null when the database is closed, the path is empty or the query fails; an empty
			// list only when nothing matches.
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
							// Column indexes mirror the order used in saveDraftText.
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
	
	public boolean saveDraftBitmap(ImageInfo2 bitmap){
		if(isDbOpen() && bitmap != null){
			try{
				Object[] args = { 
						bitmap.getName(),
						bitmap.getPath(),
						bitmap.getType(),
						bitmap.getThumbUrl(),
						bitmap.getCoverUrl(),
						bitmap.getMd5()
				};
				// Six values in table column order; getDraftBitmaps reads them back by the same
				// indexes.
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
							info.setName(cursor.getString(0));
							info.setPath(cursor.getString(1));
							info.setType(cursor.getInt(2));
							info.setThumbUrl(cursor.getString(3));
							info.setCoverUrl(cursor.getString(4));
							info.setMd5(cursor.getString(5));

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
	
	public List<String> getDraftBitmapPaths(String path){
		if (isDbOpen()) {
			List<String> results = null;
			Cursor cursor = null;
			try{
				if(!TextUtils.isEmpty(path)){
					String sql = "select distinct path from editor_drafts_bitmap  where path like ?";
					// Returns every distinct stored path starting with this prefix.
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

		if (isDbOpen()) {
			try{
				if(!TextUtils.isEmpty(path)){
					if(TextUtils.isEmpty(name)){
						Object[] args = { 
								path,
								summary,
								path
						};
						// When no name is given, the name becomes one more than the current
						// largest name (1 on an empty table), so numeric names order drafts; the
						// NOT EXISTS guard means an existing path keeps its old row untouched.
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
						// The NOT EXISTS guard makes this insert-only: calling it again for a
						// saved path changes neither name nor summary.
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
		if (isDbOpen()) {
			// Empty string when there is no row, no path or the database is closed.
			String name = "";
			Cursor cursor = null;
			
			try{
				if(!TextUtils.isEmpty(path)){
					cursor = database.query("editor_drafts_name", new String[] { "*" }, "path=?", new String[] { path }, null, null, null);
					if(cursor != null && cursor.moveToFirst()){
						// Column 1 is name, matching the insert order path, name, summary.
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
		if (isDbOpen()) {
			List<String> names = null;
			Cursor cursor = null;
			
			try{
					// Names are compared as stored, so auto-numbered names sort newest first only
					// while they stay numeric.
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
		// Unlike the other methods there is no open-database check here; a closed database throws
		// and is caught per statement.
		try {
			if(!TextUtils.isEmpty(path)){
				try{
					// LIKE with path + "%" removes every row whose path starts with this prefix,
					// so a draft path that is a prefix of another draft's path removes both. Each
					// table is cleared in its own try so one failure does not stop the others.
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
			// Status 3 rows are left alone; every other row is forced to 2, so this should run
			// before records are read back after a restart.
			database.execSQL("update editor_upload set status =2 where status!=3");				
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Get upload records of a user
	 */
	public List<SquareNewstInfo> getUploads(int userId){
		Cursor cursor = null;
		// Returns an empty list, never null, even when the database is closed.
		List<SquareNewstInfo> info = new ArrayList<SquareNewstInfo>();
		if(isDbOpen()){
			try{
				// Rows with status 3 are hidden; newest id first.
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
						// Index 6 is skipped; columns 7 to 9 are time, user_id and themeId by
						// position.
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
				 // New uploads always start at page 1.
				 cv.put("current_page",1); //cpage
				 cv.put("time",item.getTime()); //time
				 cv.put("user_id",item.getUserid());

				 cv.put("themeId",item.getThemeId());
				 database.insert("editor_upload", null, cv);
				 // last_insert_rowid() is per connection, so this returns the id from the insert
				 // just above only while no other insert runs on this connection in between; 0
				 // means the row id could not be read.
				 cursor = database.rawQuery("select last_insert_rowid() from editor_upload", null);
				 if(cursor.moveToFirst()){
					 // Column indexes follow the table's column order; index 6 is never read here,
					 // so a schema change that shifts columns silently misassigns fields.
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


    	Cursor cursor = null;
		// 0 is returned both when the row does not exist and on error.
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
}

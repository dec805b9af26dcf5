package cn.qualelor.cartoon.api;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读记录相关的数据库操作
 */
public class AppDataDao {
	protected SQLiteDatabase database;
	
	protected static final String TABLE_READ_BOOK_STATE = "read_book_state";
	protected static final String TABLE_READ_BOOK_CP_STATE = "read_book_CP_state";

	/**
	 * Returns one page of ten books for the user, newest hit_time first, grouped by bid so each
	 * book appears once. Example: load_idx 20 gives limit "20,10", rows 21 to 30. A negative
	 * load_idx returns all rows. Returns null when the query yields no rows.
	 */
	public List<CartoonBookReadStateInfo> getReadBookList(int userId,int load_idx) {
		if(!isDbOpen()) return null;
		
		List<CartoonBookReadStateInfo> list = null;
		Cursor c = null;
		try
		{
			String limit = null;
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

			if (c.getCount() == 0) {
				return null;
			}
			list = new ArrayList<CartoonBookReadStateInfo>();
			while (c.moveToNext()) {
				CartoonBookReadStateInfo cartoonBookReadInfo = new CartoonBookReadStateInfo();
				// Column indexes rely on the table's column order: userid, bid, cid, cpos, name,
				// thumb, hit_time, view_type, chaptername, chapterpage, chapterprogress.
				cartoonBookReadInfo.setUserId(c.getInt(0));
				cartoonBookReadInfo.setBid(c.getInt(1));  // bid
				cartoonBookReadInfo.setCid(c.getInt(2));
                cartoonBookReadInfo.setCpos(c.getInt(3));
                cartoonBookReadInfo.setBook_name(c.getString(4)); 
                cartoonBookReadInfo.setThumb(c.getString(5));
                cartoonBookReadInfo.setInsert_time(c.getLong(6));
                // The display time is taken from hit_time.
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
	 * Never returns null: with no matching row, the object carries only the requested bid. With
	 * several rows, the last one read wins.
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
	 * Unlike getReadState, returns null when no row matches, so callers can tell "no record" from
	 * an empty one.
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
			
			// The object is created only when rows exist; the loop below does not run otherwise.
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
	 * Returns one entry per chapter for the book, keeping the first row read for each cid. Returns
	 * null only when the database is closed or the cursor is null, and otherwise a list that may
	 * be empty.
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
				if(cpStateInfos.size() != 0){
					int cid = cursor.getInt(2);
					// The row is added only after the scan reaches the last entry without finding
					// its cid.
					for(int i=0;i<cpStateInfos.size();i++){
						if(cpStateInfos.get(i).getCid() == cid){
							break;
						}
						if(i == cpStateInfos.size()-1 && cpStateInfos.get(i).getCid() != cid){
							cpenterStateInfo = new CartoonBookReadStateInfo();
							cpenterStateInfo.setUserId(cursor.getInt(0));
							cpenterStateInfo.setBid(cursor.getInt(1));
							cpenterStateInfo.setCid(cursor.getInt(2));
							// This table has no cpos column, so name and thumb sit at indexes 3
							// and 4.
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
	 * Never returns null; with no match, the object keeps its default fields.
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
	 * REPLACE overwrites any row that collides on the table's unique key with the same values.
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
	 * Merges a list of reading records into the read-state table inside one transaction. For each
	 * book, an existing record decides whether its chapter, page and progress replace the incoming
	 * ones. Any exception ends the whole batch silently.
	 */
	public void saveReadStates(int userId,List<CartoonBookReadStateInfo> cartoonBookReadStateInfos,boolean isQinquireAlwaysTheUserId)
	{
		try {
			SQLiteStatement statement = 
					database.compileStatement("REPLACE INTO " + TABLE_READ_BOOK_STATE + " (userid,bid,cid, cpos,name,thumb,hit_time,view_type,chaptername,chapterpage,chapterprogress) VALUES(?,?,?,?,?,?,?,?,?,?,?)");
			database.beginTransaction();
			for (CartoonBookReadStateInfo cartoonBookReadInfo : cartoonBookReadStateInfos) {
				
				int tempBid = cartoonBookReadInfo.getBid();
				int tempCid = cartoonBookReadInfo.getCid();
				int tempCponse = cartoonBookReadInfo.getCpos();
				// Empty or null text becomes "" because bindString cannot bind null.
				String tempName = TextUtils.isEmpty(cartoonBookReadInfo.getBook_name()) ? "" : cartoonBookReadInfo.getBook_name();
				String tempThumb = TextUtils.isEmpty(cartoonBookReadInfo.getThumb()) ? "" : cartoonBookReadInfo.getThumb();
				long tempTime = cartoonBookReadInfo.getInsert_time();
				int tempView_type = cartoonBookReadInfo.getView_type();
				String tempChaptername = TextUtils.isEmpty(cartoonBookReadInfo.getChapter_name()) ? "" :cartoonBookReadInfo.getChapter_name();
				int tempChapterpage = cartoonBookReadInfo.getChapterpage();
				// Default progress written when no stored row with the same chapter is found.
				String tempChapterprogress = "0%";
					// A row stored under user id 0 for this book is checked first; only when none
					// exists is the row for the given user consulted.
					CartoonBookReadStateInfo curlatelyReadInfo = findReadState(0, cartoonBookReadInfo.getBid());
					if(curlatelyReadInfo != null){
						// Same chapter as the stored row: the stored page and progress are kept,
						// so reading position within the chapter survives the merge.
						if(cartoonBookReadInfo.getCid() == curlatelyReadInfo.getCid()){
							tempChapterpage = curlatelyReadInfo.getChapterpage();
							tempChapterprogress = curlatelyReadInfo.getChapterprogress();
						}else{
							// The incoming record wins when it is newer; the empty branch leaves
							// all temp values as taken from the incoming record.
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
						CartoonBookReadStateInfo userReadInfo = findReadState(userId, cartoonBookReadInfo.getBid());
						// The user id comparison repeats the query filter; the stored row
						// overrides the incoming one only when it is not older.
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
				// Every row is written under userId, whichever stored row supplied the other
				// values, so rows read from user 0 are copied to this user.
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
				 
		         statement.executeInsert();
			}
			database.setTransactionSuccessful();
			database.endTransaction();
		} catch (Exception exception) {
			// 写入失败时忽略
		}
		
	}
	
	public void saveCpReadState(int userId,int bid,int cid,String name,String thumb,long insertTime)
	{
		if(!isDbOpen()) return;
		Object[] args = { userId,bid, cid, name,thumb,insertTime};
		try {
			database.execSQL("REPLACE INTO " + TABLE_READ_BOOK_CP_STATE + " (userid,bid,cid,name,thumb,hit_time) VALUES(?,?,?,?,?,?)",  
		            args); 
		} catch (SQLException exception) {
			exception.printStackTrace();
		}
	}
	/**
	 * Adds a placeholder row with cid -1 and cpos 0. Nothing is written when name or thumb is
	 * empty. Plain INSERT fails on a key collision, and the exception is only printed.
	 */
	public void insertReadState(int userId,int bid,String name,String thumb,long insertTime)
	{
		if(!isDbOpen()) return;
		if(TextUtils.isEmpty(thumb) || TextUtils.isEmpty(name)){
			return;
		}
		Object[] args = {userId,bid, -1, 0,name,thumb,insertTime};
		try {
			database.execSQL("INSERT INTO " + TABLE_READ_BOOK_STATE + " (userid,bid,cid, cpos,name,thumb,hit_time) VALUES(?,?,?,?,?,?,?)",  
			          args);  
		} catch (SQLException exception) {
			exception.printStackTrace();
		}
	}
	/**
	 * Chapter-table counterpart of insertReadState, with cid -1 and no check on name or thumb.
	 */
	public void insertCpReadState(int userId,int bid,String name,String thumb,long insertTime)
	{
		if(!isDbOpen()) return;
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
			Log.d("db", "deleteAllViewHistory res:" + database.delete(TABLE_READ_BOOK_STATE, "userid=?", new String[] {userId +""}));
		} catch (SQLException exception) {
			exception.printStackTrace();
		}
	}
	
	/**
	 * Removes every row for all users.
	 */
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
	 * Returns 0 when the database is closed, when the cursor is null, or on any exception.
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
	
	/**
	 * Looks at the user's single row with the smallest hit_time and deletes rows by its bid.
	 */
	public void removeOldestReadState(int userId)
	{
		CartoonBookReadStateInfo cartoonBookReadStateInfo = new CartoonBookReadStateInfo(); 
		if(!isDbOpen()) return;
		Cursor c = null;
		try {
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
	 * Sets the AUTOINCREMENT counter kept in sqlite_sequence back to 0 for the given table.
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
	 * Returns false when the database is closed or when no row matches the user and book.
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
}

package cn.qualelor.cartoon.api;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import cn.qualelor.cartoon.model.NamedItem;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.bean.CardHistoryInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppDataDao {

	/** 数据库对象 */
	protected SQLiteDatabase database;


	/**
	 * @description 判断是否已经收藏该作品
	 * @param bid 作品id
	 * @param userid 用户id
	 */
	public boolean isBookCollected(int bid, int userid) {
		boolean bl = false;
		Cursor c = null;
		if (isDbOpen()) {
			try {
				c = database.query("collect_book", new String[] { "*" },
						"userid=? and bid=?",
						new String[] { userid + "", bid + "" }, null, null,
						null);
				// Matching by both userid and bid; any row count above zero means collected.
				if (null != c && c.getCount() != 0) {
					bl = true;
				}
			} catch (Exception e) {
				// Any exception during the query makes this report the book as collected, not as
				// absent.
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
		boolean bl = false;
		Cursor c = null;
		if (isDbOpen()) {
			try {
				// This matches by bid for every user, unlike isBookCollected.
				c = database.query("collect_book", new String[] { "*" },
						"bid=?",
						new String[] { bid + "" }, null, null,
						null);
				if (null != c && c.getCount() != 0) {
					bl = true;
				}
			} catch (SQLException e) {
				// A SQLException reports the book as collected; other exceptions are not caught
				// here.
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
		Cursor c = null;
		BookCacheEntry entry = null;
		if (isDbOpen()) {
			try {
				c = database.query("collect_book", new String[] { "*" },
						"userid=? and bid=?",
						new String[] { userid + "", bid + "" }, null, null,
						null);
				// An empty cursor returns null straight away; the close still runs in the finally
				// block.
				if (null != c) {
					if (c.getCount() == 0) {
						return null;
					}
					// Only the first matching row is read. Column positions 2 to 7 must follow the
					// collect_book column order used in saveCollectBook.
					while (c.moveToNext()) {
						entry = new BookCacheEntry();
						entry.setBookId(bid);
						entry.setUserId(userid);
						entry.setType(c.getInt(2)); //类型
						entry.setName(c.getString(3)); // 作品名称
						entry.setCover(c.getString(4)); // 作品封面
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
		List<BookCacheEntry> entries = null;
		BookCacheEntry entry = null;
		if (isDbOpen()) {
			Cursor c = null;
			try {
				c = database.query("collect_book", new String[] { "*" },
						"userid=?", new String[] { userid + "" }, null, null,
						null);
				if (null != c) {
					// Returns null, not an empty list, when the user has no rows; callers must
					// check for null.
					if (c.getCount() == 0) {
						return null;
					}
					entries = new ArrayList<BookCacheEntry>();
					while (c.moveToNext()) {
						entry = new BookCacheEntry();
						entry.setUserId(c.getInt(0)); // 用户id
						entry.setBookId(c.getInt(1)); // 作品id
						entry.setType(c.getInt(2)); //类型
						entry.setName(c.getString(3)); // 作品名称
						entry.setCover(c.getString(4)); // 作品封面
						entry.setAddTime(c.getLong(5)); // 创建时间
						entry.setUpdateTime(c.getLong(6)); // 修改时间
						entry.setViewType(c.getInt(7));
						// Rows with a bid of zero or less, or an empty cover or name, are skipped,
						// so the list may be shorter than countCollectBooks.
						if (entry.getBookId()>0
								&&!TextUtils.isEmpty(entry.getCover())
								&&!TextUtils.isEmpty(entry.getName())){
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

	public int countCollectBooks(int userid) {
		int num = 0;
		if (isDbOpen()) {
			Cursor c = null;
			try {
				c = database.query("collect_book", new String[] { "*" },
						"userid=?", new String[] { userid + "" }, null, null,
						null);
				if (null != c) {
					// The count includes rows that getCollectBooks would skip.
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
				// add_time is bound as a string while update_time is bound as a number. REPLACE
				// overwrites an existing row with the same key, so saving again refreshes the
				// entry.
				Object[] args = new Object[] { userid, entry.getBookId(),entry.getType(),entry.getName(),
						entry.getCover(), entry.getAddTime()+"",entry.getUpdateTime(),entry.getViewType()};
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
		// -1 means the database was closed or the delete failed; otherwise this is the number of
		// rows removed.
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
		String strArray = "[]";
		if (isDbOpen()) {
			try {
				// Only the map keys are stored. An empty map stores the text "[]", and that same
				// text is returned.
				if (!map.isEmpty()) {
					JSONArray array = new JSONArray();
					for (Map.Entry<Integer,Integer> entry : map.entrySet()) {
						//向JSONArray中循环添加数据
						array.put(entry.getKey());
					}
					strArray = array.toString();
				}
				// The fixed id 1 keeps a single row, so REPLACE overwrites any earlier choice.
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

	public String getStartGuide(){
		if (isDbOpen()) {
			Cursor c = null;
			try {
				c = database.query("start_guide", new String[] { "*" },
						"id=?", new String[] { "1" }, null, null,
						"", "");
				if (null != c) {
					// An empty string means no guide saved, a closed database, or a failed query.
					if(c.getCount() == 0){
						return "";
					}
					JSONObject jsonObject = new JSONObject();
					// With the single id-1 row this builds one object; further rows would
					// overwrite the same keys.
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
		// Only a count of exactly 1 counts as present; zero rows, a failed query or a closed
		// database all give false.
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
		// Only a count of exactly 1 counts as present; zero rows, a failed query or a closed
		// database all give false.
		if (nCount == 1) {
			return true;
		}
		return false;
	}

	//增加搜索历史记录
	public void saveSearchHistory(String historyContent){
		if(isDbOpen()){
			List<NamedItem> list = getSearchHistory();
			boolean has = hasSearchHistory(historyContent);
			// Eviction runs only for a new term once 10 rows exist, and removes the first row the
			// table query returned, before the insert, so the list stays at 10.
			if(list!=null&&list.size()>=10&&!has) {
				deleteSearchHistory(list.get(0).getContent());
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
            // Eviction runs only for a new work id once 80 rows exist, and removes the first row
            // the table query returned, so the table stays near 80 entries.
            if(list!=null&&list.size()>=80&&!has){//超过数量就删除第一个
                //删除第一个
				deleteWorkLookHistory(list.get(0).getWork_id());
            }
			if(!has){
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
		List<CardHistoryInfo> entries = null;
		CardHistoryInfo entry = null;
		if (isDbOpen()) {
			Cursor c = null;
			try {
				c = database.query("work_look_histopry", new String[] { "*" },
						null, null, null, null,
						null, null);
				if (null != c) {
					// Returns null for an empty table, which saveWorkLookHistory treats as under
					// the cap.
					if (c.getCount() == 0) {
						return null;
					}
					entries = new ArrayList<CardHistoryInfo>();
					while (c.moveToNext()) {
						entry = new CardHistoryInfo();
						entry.setWork_id(c.getInt(0));
						entry.setContent(c.getString(1));
						// Stored time is divided by 1000, so a stored value of 1500000 becomes
						// 1500.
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
                database.delete("work_look_histopry", "work_id=?",
                        new String[] { worksId+ "" });
            }catch (SQLException e){
                e.printStackTrace();
            }
        }
    }

	 //增加搜索历史记录
	 public void saveSearchNovelHistory(String historyContent){
		 if(isDbOpen()){
			 List<NamedItem> list = loadNovelSearchHistory();
			 boolean has = hasSearchNovelHistory(historyContent);
			 // The same cap of 10 and first-row eviction apply as for comic search history, but
			 // against the novel history table.
			 if(list!=null&&list.size()>=10&&!has) {
				 deleteSearchNovelHistory(list.get(0).getContent());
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
				// An empty where clause deletes every row; the returned count is only logged.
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
				// An empty where clause deletes every row; the returned count is only logged.
				int nCount = database.delete("search_novel_history_data", "",
						new String[] {});
				Log.d("db", "delCacheData nCount:" + nCount);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}


	public List<NamedItem> getSearchHistory() {
		List<NamedItem> items = null;
		if (isDbOpen()) {
			Cursor c = null;
			try {
				c = database.query("search_history_data", new String[] { "*" },
						null, null, null, null,
						null, null);
				if (null != c) {
					// Returns null for an empty table, which saveSearchHistory treats as under the
					// cap.
					if (c.getCount() == 0) {
						return null;
					}
					items = new ArrayList<NamedItem>();
					// The index is the position in the query result, starting at 0, not a stored
					// column.
					int n = 0;
					while (c.moveToNext()) {
						NamedItem namedItem = new NamedItem();
						namedItem.setContent(c.getString(0));
						namedItem.setIndex(n);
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

}

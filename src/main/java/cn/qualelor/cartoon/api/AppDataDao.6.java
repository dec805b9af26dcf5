package cn.qualelor.cartoon.api;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import cn.qualelor.cartoon.model.NamedItem;
import cn.qualelor.cartoon.qcbean.ChapterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件名：AppDataDao.java
 * 功能描述：公共数据DAO，对数据的相关操作封装成独立的方法类
 */
public class AppDataDao {

	/**
	 * All methods check isDbOpen before touching this handle and return null, false or do nothing
	 * when it fails.
	 */
	protected SQLiteDatabase database = null;
	
	public List<NamedItem> loadNovelSearchHistory()
	{
		if(isDbOpen()){
			List<NamedItem> historys = null;
			Cursor mCursor = null;
			try{
				mCursor = database.query("search_novel_history_data", new String[]{"*"}, null, null, null, null, null,null);
				// An empty table gives null rather than an empty list, so callers must check for
				// null.
				if (mCursor == null) return null;
				if (mCursor.getCount() == 0) return null;
				
				historys = new ArrayList<NamedItem>();
				int i = 0;
				while (mCursor.moveToNext()) {
					NamedItem history = new NamedItem();
					history.setName(mCursor.getString(0));
					// The code is the row's position in this read, starting at 0. It is not a
					// stored id and changes after any delete.
					history.setCode(i++);
					historys.add(history);
				}
			}catch(SQLException e){
				e.printStackTrace();
			}
			finally
			{
				// The cursor is closed on every path, including the early null returns inside try.
				if (mCursor != null) mCursor.close();
			}
			return historys;
		}else{
			return null;
		}
	}
	
	public boolean hasSquareSearchHistory(String content)
	{
		if(isDbOpen()){
			Cursor mCursor = null;
			boolean hasRetult = false;
			try{
				mCursor = database.query("square_search_history_data", new String[]{"*"},"history_content=?", new String[]{content}, null, null, null,null);
				if(mCursor!=null)
				{
					// Exactly one match counts as present. If duplicate rows were ever stored, a
					// count above one reports false.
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
			
			// The table keeps at most about ten entries. When it already holds ten or more, the
			// first row read back is dropped before inserting. The size is read before the
			// duplicate check, so a repeated entry can still cause an eviction.
			if(historys!=null && historys.size()>=10)
			{
				// Eviction is by content, so every row with the same text as the first entry is
				// removed.
				deleteSquareSearchHistory(historys.get(0).getName());
			}
			
			// An entry that is already stored is not inserted again and keeps its place in the
			// read order.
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
			if(!hasCommonTag(tag)){
				try{
					// More than nine tags means ten or more, so the first tag read back is removed
					// to make room. This runs only when the new tag is absent, so re-adding a
					// known tag never evicts.
					if(commonTags!=null && commonTags.size()>9)
					{
						// Deleting by name removes the oldest tag as read back. getCommonTags
						// returns rows in the table's default order, with no ORDER BY.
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
					// Column 0 is read, so tag_name is expected to be the first column of
					// common_tags.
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
				// Every row whose tag_name equals the argument is removed. A missing tag deletes
				// nothing and raises no error.
				database.delete("common_tags", "tag_name=?", new String[]{tag});
			}catch(SQLException e){
				e.printStackTrace();
			}
		}
	}

	
	//保存小说目录
	public void saveCatalogueEntry(ChapterInfo data){
		if(isDbOpen()){
			// REPLACE overwrites any row that clashes with a unique key on this table instead of
			// failing, so saving the same chapter twice keeps a single row.
			String sql = "REPLACE INTO qc_novel_catalogue (bid,sid,sname,spage,cid,cname,cpage,urlzip) VALUES(?,?,?,?,?,?,?,?)";
			// The order of these values must match the column list above: the chapter id and name
			// go into cid and cname, and its page goes into cpage.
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
				// An empty where clause deletes every row. The returned count is logged only.
				int nCount = database.delete("square_search_history_data", "", new String[0]);
				Log.d("db", "delCacheData nCount:"+nCount);
			}catch(SQLException e){
				e.printStackTrace();
			}
		}
	}
	
	public List<NamedItem> getSquareSearchHistory()
	{
		if(isDbOpen()){
			List<NamedItem> historys = null;
			Cursor mCursor = null;
			try{
				// Rows come back in the table's default order. The add methods treat the first row
				// as the oldest when trimming.
				mCursor = database.query("square_search_history_data", new String[]{"*"}, null, null, null, null, null,null);
				if (mCursor == null) return null;
				if (mCursor.getCount() == 0) return null;
				
				historys = new ArrayList<NamedItem>();
				int i = 0;
				while (mCursor.moveToNext()) {
					NamedItem history = new NamedItem();
					// The text is taken from column 0 of the row, so history_content is expected
					// to be the first column.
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
			// Same limit of ten entries as the square history. The oldest entry is dropped before
			// the duplicate check.
			List<NamedItem> historys = getColleaguesSearchHistory();
			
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
			// When this table already holds ten or more entries, the first one read back is
			// evicted before either insert path runs.
			List<NamedItem> historys = getSquareMainSearchHistory();
			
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
			
			// The count used to decide eviction comes from loadMainSearchHistory, and the evicted
			// name is the first entry of that list, which is then deleted from
			// square_main_search_theme_history_data.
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
	
}

/*
 * Creates and migrates the app's local SQLite database, and names each of its tables in a public
 * constant that other code uses in its queries. SQLiteOpenHelper calls onCreate when the file does
 * not exist yet. That method builds every table at the current schema in one pass. When the file
 * holds an older version, the helper calls onUpgrade instead, which replays each numbered step
 * from the stored version plus one up to the new version. Both paths must end at the same schema,
 * so a table or column added in a new step also has to appear in onCreate. DataCache and IdCache
 * create two of the tables through their own createTable methods.
 */
package cn.qualelor.cartoon.api;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Each string value is a table name stored in the database file on the device. Renaming a value
 * leaves data already saved under the old name unreachable, because no upgrade step renames
 * tables.
 */
public class CartoonDatabaseHelper extends SQLiteOpenHelper{
	/**
	 * 广场搜索全部话题历史
	 */
	public static final String squareSearchThemeHistoryData = "square_search_theme_history_data";
	/**
	 * 广场搜索单部作品所有话题历史
	 */
	public static final String squareSearchAllThemeHistoryData = "square_search_all_theme_history_data";
	/**
	 * 广场搜索作品历史
	 */
	public static final String squareSearchDsWorkHistoryData = "square_search_ds_work_history_data";
	/**
	 * 广场搜索所有作品历史
	 */
	public static final String squareSearchAllDsHistoryData = "square_search_all_ds_history_data";
	/**
	 * 阅读时评分漫画表
	 */
	public static final String gradeBook = "grade_book";
	/**
	 * 编辑器 文字草稿箱表
	 */
	public static final String editorDraftsText = "editor_drafts_text";
	/**
	 * 编辑器 图片草稿箱表
	 */
	public static final String editorDraftsBitmap = "editor_drafts_bitmap";
	/**
	 * 编辑器 草稿名字
	 */
	public static final String editorDraftsName = "editor_drafts_name";
	/**
	 * 编辑器 上传表
	 */
	public static final String editorUpload = "editor_upload";
	/**
	 * Keyed by ordernumber, so each order keeps one row. On upgraded installs the position column
	 * comes from step 24.
	 */
	public static final String failPaylist = "fail_paylist";
	
	/**
	 * This table has no primary key, so each insert adds a new row even when the values repeat.
	 */
	public static final String sameWorksTime = "same_works_time";
	
	public static final String collectPushRecord = "collect_push_record";
	public static final String collectReadedChapter = "collect_readed_chapter";
	public static final String chapterDanmu = "chapter_danmu";
	public static final String effectiveClickTime = "effective_click_time";
	public static final String commonTags = "common_tags";
	public static final String adExposureStatistical = "ad_exposure_statistical";
	public static final String numberLockChapter = "number_lock_chapter";
	public static final String numberSexGender = "number_sex_gender";
	public static final String enterSquareDetailTimes = "enter_square_detail_times";
	public static final String announcementCloseTable = "announcement_close_table";
	/**
	 * The value is used as written in both onCreate and step 27. Both places read it from this
	 * constant, so they always agree.
	 */
	public static final String workLookHistory = "work_look_histopry";
	public static final String luckDrawInfo = "luck_draw_info";
	
	
	
	/**
	 * The helper creates or opens this file in the app's database directory the first time a
	 * readable or writable database is requested.
	 */
	public static final String databaseName = "ksPhone.db";
	/**
	 * SQLiteOpenHelper compares this value with the version stored in the file and calls onUpgrade
	 * when the stored one is lower. Raising it therefore needs a matching case in onUpgrade and
	 * the same schema in onCreate. For example, an install at 25 runs steps 26, 27 and 28 when it
	 * opens at 28.
	 */
	public static final int databaseVersion = 28;
	public static final String guideSplash = "guide_splash";
	public static final String adChart = "ad_chart";
	public static final String downloadComplete = "download_complete";
	public static final String qcDownloadComplete = "qc_download_complete";
	public static final String downloadPause = "download_pause";
	public static final String qcDownloadPause = "qc_download_pause";
	public static final String qcNovelCatalogue = "qc_novel_catalogue";
	
	public static final String tiaomanCatalogue = "tiaoman_catalogue";
	
	
	public static final String qcNovelBookflag = "qc_novel_bookflag";
	public static final String readBookState = "read_book_state";
	public static final String qcNovelCollect = "qc_novel_collect";
	public static final String qcReadPosition = "qc_read_position";
	public static final String qcNovelReaded = "qc_novel_readed";
	public static final String readBookCpState = "read_book_CP_state";
	
	public static final String collectBook = "collect_book";
	public static final String startGuide = "start_guide";
	/**
	 * 数据缓存表
	 */
	public static final String cacheData = "cache_data";
	/**
	 * id缓存表
	 */
	public static final String cacheIdData = "cache_id_data";
	/**
	 * 几个表搜索历史数据
	 */
	public static final String searchHistoryData = "search_history_data";
	public static final String searchNovelHistoryData = "search_novel_history_data";
	public static final String squareSearchHistoryData = "square_search_history_data";
	public static final String colleaguesSearchHistoryData = "colleagues_search_history_data";
	
	public static final String squareMainSearchHistoryData = "square_main_search_history_data";
	public static final String squareMainSearchThemeHistoryData = "square_main_search_theme_history_data";
	
	public CartoonDatabaseHelper(Context context) {
		// A null factory means the default cursor is used. The database is not opened here, so
		// onCreate and onUpgrade run later, on the first request for a database.
		super(context, databaseName, null, databaseVersion);
	}
	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		// A single try covers every statement. If any statement throws a SQLException, the tables
		// listed after it are not created.
		try{
			/**
			 * 广告表
			 * local_thumb 本地化地址
			 */
			String ad_chart = "CREATE TABLE IF NOT EXISTS "+ adChart +" (type_map INTEGER,id INTEGER,title VARCHAR,type INTEGER,value VARCHAR,thumb VARCHAR,local_thumb VARCHAR,merchant_id INTEGER,product_id INTEGER,position_id INTEGER,PRIMARY KEY(type_map))";
			// type_map is the whole key, so the table keeps one ad row per type_map value.
			sqLiteDatabase.execSQL(ad_chart);
			
			/**
			 * 启动引导页表
			 * max_second 最大秒数
			 * op_time 最后一次显示时间
			 * max_num 一天最大出现次数
			 * pass 是否跳过
			 * time_begin 开始时间
			 * time_end   结束时间
			 * local_url 本地化地址
			 */
			String guide_splash = "CREATE TABLE IF NOT EXISTS "+ guideSplash +" (id INTEGER,thumb VARCHAR,max_second INTEGER,op_time LONG,max_num INTEGER,value VARCHAR,type INTEGER,pass INTEGER,time_begin LONG,time_end LONG,img_type INTEGER,local_url VARCHAR,merchant_id INTEGER,product_id INTEGER,position_id INTEGER,PRIMARY KEY(id))";
			// The columns declared LONG get NUMERIC affinity in SQLite, so whole-number times are
			// stored as integers.
			sqLiteDatabase.execSQL(guide_splash);
			
			/**
			 * 下载表
			 */
			String download_complete = "CREATE TABLE IF NOT EXISTS " +downloadComplete+
					" (bid INTEGER,bname VARCHAR,bthumb VARCHAR,bccount INTEGER,cid INTEGER," +
					" compelete_size BIGINT, name VARCHAR, page INTEGER, " +
					"chapter_index INTEGER,view_type INTEGER,lock_type INTEGER,PRIMARY KEY(bid,cid))";
            // Keyed by (bid, cid), so each chapter of a book has one row. download_pause uses the
            // same columns plus total_size and urls.
            sqLiteDatabase.execSQL(download_complete);
            
            //小说
            String qc_download_complete = "CREATE TABLE IF NOT EXISTS " + qcDownloadComplete + "(bid INTEGER,bname VARCHAR,bthumb VARCHAR,sid INTEGER, sname VARCHAR,spage INTEGER,cid INTEGER,cname VARCHAR,cpage INTEGER,updatetime LONG,submit_time LONG,size BIGINT, PRIMARY KEY(bid,sid,cid))";
            // Novel downloads are keyed on three levels, book, sid and chapter, instead of the two
            // used by the comic download tables.
            sqLiteDatabase.execSQL(qc_download_complete);
            
            String download_pause = "CREATE TABLE IF NOT EXISTS " +downloadPause+" " +
            		"(bid INTEGER,bname VARCHAR,bthumb VARCHAR,bccount INTEGER,cid INTEGER," +
            		" compelete_size BIGINT, name VARCHAR, page INTEGER, " +
            		"total_size BIGINT, urls VARCHAR, chapter_index INTEGER, " +
            		"view_type INTEGER,lock_type INTEGER,PRIMARY KEY(bid,cid))";
            // The key matches download_complete, so one chapter can have one row in each of the
            // two tables.
            sqLiteDatabase.execSQL(download_pause);
            //小说暂停下载表
            String qc_download_pause = "CREATE TABLE IF NOT EXISTS " + qcDownloadPause + "(bid INTEGER,bname VARCHAR,bthumb VARCHAR,sid INTEGER, sname VARCHAR,spage INTEGER,cid INTEGER,cname VARCHAR,cpage INTEGER,updatetime LONG,submit_time LONG,size BIGINT, PRIMARY KEY(bid,sid,cid))";
            sqLiteDatabase.execSQL(qc_download_pause);
            
           //目录表
            String qc_novel_catalogue = "CREATE TABLE IF NOT EXISTS " + qcNovelCatalogue + "(bid INTEGER,sid INTEGER, sname VARCHAR,spage INTEGER,cid INTEGER,cname VARCHAR,cpage INTEGER,urlzip VARCHAR,PRIMARY KEY(bid,sid,cid))";
            // A catalogue entry is identified by the same (bid, sid, cid) triple as the novel
            // download rows.
            sqLiteDatabase.execSQL(qc_novel_catalogue);
            
            String tiaoman_catalogue = "CREATE TABLE IF NOT EXISTS " + tiaomanCatalogue + "(bid INTEGER,cid INTEGER,name VARCHAR,total INTEGER,time VARCHAR,size LONG,n_size LONG,l_size LONG,mChapterIndex INTEGER,page INTEGER,price INTEGER,thumb VARCHAR,lock_type INTEGER,PRIMARY KEY(bid,cid))";
            // This includes lock_type, which upgraded installs get through steps 11, 12 and 13.
            sqLiteDatabase.execSQL(tiaoman_catalogue);
            
            //书签表
            String qc_novel_bookflag = "CREATE TABLE IF NOT EXISTS " + qcNovelBookflag + "(bid INTEGER,userid INTEGER,cid INTEGER,cname VARCHAR,mindex INTEGER,content VARCHAR,time BIGINT,PRIMARY KEY(bid,userid,cid,mindex))";
            // mindex is part of the key, so one user can keep several bookmarks in the same
            // chapter at different positions.
            sqLiteDatabase.execSQL(qc_novel_bookflag);
            
            String qc_read_position = "CREATE TABLE IF NOT EXISTS " + qcReadPosition + "(bid INTEGER,bname VARCHAR,thumb VARCHAR,userid INTEGER,cid INTEGER,mindex INTEGER,time LONG,chapternumber INTEGER,chaptername VARCHAR,PRIMARY KEY(bid,userid))";
            // One row per book per user holds the last position. On upgraded installs
            // chapternumber and chaptername arrive through steps 8 and 17.
            sqLiteDatabase.execSQL(qc_read_position);
            
            //小说收藏表
            String qc_novel_collect = "CREATE TABLE IF NOT EXISTS " + qcNovelCollect + "(bid INTEGER,userid INTEGER,bname VARCHAR,thumb VARCHAR,PRIMARY KEY(bid,userid))";
            sqLiteDatabase.execSQL(qc_novel_collect);
            
            //书籍阅读状态，收藏，最近点击时间  漫画状态
            String sql = "CREATE TABLE IF NOT EXISTS " +readBookState+" " +
    				"(userid INTEGER,bid INTEGER,cid INTEGER,cpos INTEGER, " +
    				"name VARCHAR,thumb VARCHAR, hit_time BIGINT,view_type INTEGER,chaptername VARCHAR," +
    				"chapterpage INTEGER,chapterprogress VARCHAR,PRIMARY KEY(userid,bid))";
            // One row per (userid, bid). Upgraded installs gain hit_time, view_type, chaptername,
            // chapterpage and chapterprogress through steps 5, 11, 17 and 23.
            sqLiteDatabase.execSQL(sql);
            //阅读进度状态表
            String read_book_CP_state = "CREATE TABLE IF NOT EXISTS " +readBookCpState+" " +
    				"(userid INTEGER,bid INTEGER,cid INTEGER, " +
    				"name VARCHAR,thumb VARCHAR, hit_time BIGINT,PRIMARY KEY(bid,cid))";
            // userid is not part of the key. Two users writing the same (bid, cid) therefore
            // compete for a single row.
            sqLiteDatabase.execSQL(read_book_CP_state);
            
            //小说阅读过的章节
            String qc_novel_readed = "CREATE TABLE IF NOT EXISTS " + qcNovelReaded + " (userid INTEGER,bid INTEGER,cid INTEGER,PRIMARY KEY(userid,bid,cid))";
            sqLiteDatabase.execSQL(qc_novel_readed);
            
            String sql_collect_book = "CREATE TABLE IF NOT EXISTS " + collectBook +" " +
            		"(userid INTEGER,bid INTEGER,type INTEGER,name VARCHAR," +
            		"cover VARCHAR,add_time TIMESTAMP, update_time VARCHAR,view_type INTEGER, PRIMARY KEY(userid,bid))";
            // add_time is declared TIMESTAMP, which SQLite gives NUMERIC affinity, while
            // update_time is stored as text.
            sqLiteDatabase.execSQL(sql_collect_book);
            
            //首次进入应用引导页面
            sql = "CREATE TABLE IF NOT EXISTS " +startGuide+" " +
            		"(id INTEGER, sex TINYINT,select_type VARCHAR)";
            // This table declares no key, so repeated inserts accumulate rows.
            sqLiteDatabase.execSQL(sql);
            
            //创建缓存表
            DataCache.createTable(sqLiteDatabase);
            //搜索历史记录表
            sql = "CREATE TABLE IF NOT EXISTS "+ searchHistoryData +" (history_content VARCHAR)";
            // The search-history tables share one text column with no key, so the schema allows
            // the same entry to be stored more than once. Any de-duplication or ordering must be
            // done by the queries that use these tables.
            sqLiteDatabase.execSQL(sql);
            
            //搜索历史记录表（小说）
            sql = "CREATE TABLE IF NOT EXISTS "+ searchNovelHistoryData +" (history_content VARCHAR)";
            sqLiteDatabase.execSQL(sql);
            
            //搜索历史记录表
            sql = "CREATE TABLE IF NOT EXISTS "+ squareSearchHistoryData +" (history_content VARCHAR)";
            sqLiteDatabase.execSQL(sql);
            
            //在聊同学 搜索
            sql = "CREATE TABLE IF NOT EXISTS "+ colleaguesSearchHistoryData +" (history_content VARCHAR)";
            sqLiteDatabase.execSQL(sql);
            
            sql = "CREATE TABLE IF NOT EXISTS "+ squareMainSearchHistoryData +" (history_content VARCHAR)";
            sqLiteDatabase.execSQL(sql);
            sql = "CREATE TABLE IF NOT EXISTS "+ squareMainSearchThemeHistoryData +" (history_content VARCHAR)";
            sqLiteDatabase.execSQL(sql);
            sql = "CREATE TABLE IF NOT EXISTS "+ squareSearchThemeHistoryData +" (history_content VARCHAR)";
            sqLiteDatabase.execSQL(sql);
            sql = "CREATE TABLE IF NOT EXISTS "+ squareSearchAllThemeHistoryData +" (history_content VARCHAR)";
            sqLiteDatabase.execSQL(sql);
            sql = "CREATE TABLE IF NOT EXISTS "+ squareSearchDsWorkHistoryData +" (history_content VARCHAR)";
            sqLiteDatabase.execSQL(sql);
            sql = "CREATE TABLE IF NOT EXISTS "+ squareSearchAllDsHistoryData +" (history_content VARCHAR)";
            sqLiteDatabase.execSQL(sql);
            
            //阅读过程中，漫画评分表
			String colunm= "CREATE TABLE IF NOT EXISTS "+ gradeBook+" (bid INTEGER, score INTEGER, PRIMARY KEY(bid))";
			// bid is the key, so each comic stores a single score.
			sqLiteDatabase.execSQL(colunm);
			
			//编辑器草稿及上传表
			sql = "CREATE TABLE IF NOT EXISTS "+ editorDraftsText +" (textNo VARCHAR PRIMARY KEY, path VARCHAR ,isBubble INTEGER, text_resource INTEGER,text VARCHAR,text_color VARCHAR,text_size FLOAT ,center_x FLOAT,center_y FLOAT ,text_scale FLOAT ,text_degree FLOAT,text_points VARCHAR )";
			// textNo is a text primary key, so it is not an alias for the rowid. The size,
			// position, scale and angle columns are declared FLOAT and get REAL affinity.
			sqLiteDatabase.execSQL(sql);
			sql = " CREATE TABLE IF NOT EXISTS "+ editorDraftsBitmap +" (bitmapNo VARCHAR PRIMARY KEY,path VARCHAR ,isTemplate INTEGER,bitmap_path VARCHAR,matrix VARCHAR,shapes VARCHAR)";
			// bitmapNo works like textNo in the text table: a text key that stands apart from the
			// rowid.
			sqLiteDatabase.execSQL(sql);
			sql = "CREATE TABLE IF NOT EXISTS "+ editorDraftsName +" (path varchar,name INTEGER,themeId varchar)";
			// This table has no key, and name is declared INTEGER although the path and themeId
			// columns beside it are text.
			sqLiteDatabase.execSQL(sql);
			sql = "CREATE TABLE IF NOT EXISTS "+ editorUpload +" (id INTEGER primary key,works_id INTEGER ,path varchar,status INTEGER,content varchar,page_count INTEGER,current_page INTEGER,time Long ,user_id INTEGER,themeId INTEGER)";
			// id INTEGER PRIMARY KEY aliases the rowid, so an insert that leaves id null receives
			// the next free id.
			sqLiteDatabase.execSQL(sql);
			
			sql = "CREATE TABLE IF NOT EXISTS "+ failPaylist +" (userid INTEGER,preid INTEGER,ordernumber VARCHAR,receipt VARCHAR,type INTEGER,position INTEGER DEFAULT 0, PRIMARY KEY(ordernumber))";
			// position defaults to 0 here. Step 24 gives the column the same default on upgraded
			// installs.
			sqLiteDatabase.execSQL(sql);
			sql = "CREATE TABLE IF NOT EXISTS "+ sameWorksTime +" (position INTEGER,time Long,type INTEGER,cartoonid INTEGER,novelid INTEGER)";
			sqLiteDatabase.execSQL(sql);
			sql = "CREATE TABLE IF NOT EXISTS "+ collectPushRecord +" (devicenumber VARCHAR,userid INTEGER,nindex INTEGER,lasttime LONG,PRIMARY KEY(devicenumber))";
			// devicenumber is the key, so each device has one push record.
			sqLiteDatabase.execSQL(sql);
			sql = "CREATE TABLE IF NOT EXISTS "+ collectReadedChapter +"(devicenumber VARCHAR,bookid INTEGER,readedbumber INTEGER,isshown3 INTEGER,isshown10 INTEGER,PRIMARY KEY(bookid))";
			// bookid alone is the key, so devicenumber does not separate rows for the same book.
			sqLiteDatabase.execSQL(sql);
			sql = "CREATE TABLE IF NOT EXISTS " + chapterDanmu + "(bookid INTEGER,cid INTEGER,imageid INTEGER,danmu VARCHAR(10240),PRIMARY KEY(bookid,cid,imageid))";
			// SQLite does not enforce the declared length of 10240, so danmu accepts text of any
			// length.
			sqLiteDatabase.execSQL(sql);
			sql = "CREATE TABLE IF NOT EXISTS "+ effectiveClickTime +" (position INTEGER,time Long,type INTEGER,key VARCHAR)";
			// With no key, each recorded click adds a row.
			sqLiteDatabase.execSQL(sql);
			sql = "CREATE TABLE IF NOT EXISTS "+ commonTags +" (tag_name VARCHAR)";
			sqLiteDatabase.execSQL(sql);
			// type is part of the key here. On upgraded installs, step 19 creates the table keyed
			// on three columns and step 20 rebuilds it keyed on type.
			sql = "CREATE TABLE IF NOT EXISTS "+ adExposureStatistical +" (number INTEGER,product_id INTEGER,merchant_id INTEGER,position_id INTEGER,type INTEGER,PRIMARY KEY(product_id,merchant_id,position_id,type))";
			sqLiteDatabase.execSQL(sql);
			sql = "CREATE TABLE IF NOT EXISTS "+ numberLockChapter +" (number INTEGER,chapterid INTEGER)";
			// This table has no key, so the same chapter id can be stored several times.
			sqLiteDatabase.execSQL(sql);
			sql = "CREATE TABLE IF NOT EXISTS "+ numberSexGender +" (sex_id INTEGER)";
			sqLiteDatabase.execSQL(sql);
			sql = "CREATE TABLE IF NOT EXISTS "+ enterSquareDetailTimes +"(devicenumber VARCHAR,cid INTEGER,readedbumber INTEGER,isshown3 INTEGER,isshown10 INTEGER,PRIMARY KEY(cid))";
			// Shares the column layout of collect_readed_chapter, but cid is the key.
			sqLiteDatabase.execSQL(sql);
			sql = "CREATE TABLE IF NOT EXISTS "+ announcementCloseTable +"(pid INTEGER,title VARCHAR,userid INTEGER,time Long,PRIMARY KEY(pid))";
			// pid is the key, so each announcement is recorded once.
			sqLiteDatabase.execSQL(sql);
			sql = "CREATE TABLE IF NOT EXISTS "+ workLookHistory +"(work_id INTEGER,content VARCHAR,time Long,PRIMARY KEY(work_id))";
			// work_id is the key, so each work keeps one history row.
			sqLiteDatabase.execSQL(sql);
			
			//id 缓存表
			IdCache.createTable(sqLiteDatabase);
			
			sql = "CREATE TABLE IF NOT EXISTS "+ luckDrawInfo +"(luck_draw_id INTEGER,show_starus INTEGER,PRIMARY KEY(luck_draw_id))";
			// luck_draw_id is the key, so each draw has one status row.
			sqLiteDatabase.execSQL(sql);
			
		}catch (SQLException e) {
			// The exception is not rethrown, so onCreate returns normally and the helper still
			// records the new version.
			Log.e("db", "onCreate fail");
			e.printStackTrace();
		}
		
	}

	/**
	 * Each case number is the version that introduced a change, and the loop applies the cases in
	 * ascending order. SQLiteOpenHelper runs this method inside a transaction, so an exception
	 * that escapes it rolls back every step and leaves the stored version unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion,int newVersion) {
		
		String sql;
		// The loop runs every step above the stored version up to newVersion. For example, going
		// from 21 to 24 runs cases 22, 23 and 24. Later cases rely on tables made by earlier ones.
		for(int i = oldVersion + 1; i <= newVersion; i ++){
			switch(i){
			case 2 : //添加缓存表
				// This runs again in step 10, so a file that started below version 2 goes through
				// DataCache.createTable twice.
				DataCache.createTable(sqLiteDatabase);
			    break;
			case 3 : //添加下载表列 chapter_index
				// ADD COLUMN fails when the column already exists. These ALTER steps have no try,
				// so such a failure ends the whole upgrade.
				sql = "ALTER TABLE download_complete ADD COLUMN chapter_index INTEGER DEFAULT 0";
			    sqLiteDatabase.execSQL(sql);
			    sql = "ALTER TABLE download_pause ADD COLUMN chapter_index INTEGER DEFAULT 0";
			    sqLiteDatabase.execSQL(sql);
			    break;
			case 4 : //添加搜索历史记录表
				String table_sql = "CREATE TABLE IF NOT EXISTS " + searchHistoryData +" (history_content VARCHAR)";
				sqLiteDatabase.execSQL(table_sql);
				// grade_book is created here with the same key that onCreate uses.
				table_sql = "CREATE TABLE IF NOT EXISTS " +gradeBook+" (bid INTEGER, score INTEGER, PRIMARY KEY(bid))";
				sqLiteDatabase.execSQL(table_sql);
			    break;
			case 5 : //阅读状态表添加字段 hit_time
				// DEFAULT 0 fills hit_time for rows that already exist, so they read 0 instead of
				// null.
				sql = "ALTER TABLE read_book_state ADD COLUMN hit_time BIGINT DEFAULT 0";
				sqLiteDatabase.execSQL(sql);
				break;
			case 6 : //阅读进度状态表
				sql = "CREATE TABLE IF NOT EXISTS " +readBookCpState+" " +
						"(userid INTEGER,bid INTEGER,cid INTEGER, " +
						"name VARCHAR,thumb VARCHAR, hit_time BIGINT,PRIMARY KEY(bid,cid))";
				// This is the same statement as in onCreate.
				sqLiteDatabase.execSQL(sql);
				break;
			case 7 : //搜索历史表
				sql = "CREATE TABLE IF NOT EXISTS "+ squareSearchHistoryData +" (history_content VARCHAR)";
				sqLiteDatabase.execSQL(sql);
				sql = "CREATE TABLE IF NOT EXISTS "+ colleaguesSearchHistoryData +" (history_content VARCHAR)";
				sqLiteDatabase.execSQL(sql);
				
				String sqlEditorDraftsText = "CREATE TABLE IF NOT EXISTS "+ editorDraftsText +" (textNo VARCHAR PRIMARY KEY, path VARCHAR ,isBubble INTEGER, text_resource INTEGER,text VARCHAR,text_color VARCHAR,text_size FLOAT ,center_x FLOAT,center_y FLOAT ,text_scale FLOAT ,text_degree FLOAT,text_points VARCHAR )";
				// The editor tables are created here with the layouts that onCreate uses.
				sqLiteDatabase.execSQL(sqlEditorDraftsText);
				String sqlEditorDraftsBitmap = " CREATE TABLE IF NOT EXISTS "+ editorDraftsBitmap +" (bitmapNo VARCHAR PRIMARY KEY,path VARCHAR ,isTemplate INTEGER,bitmap_path VARCHAR,matrix VARCHAR,shapes VARCHAR)";
				sqLiteDatabase.execSQL(sqlEditorDraftsBitmap);
				String sqlEditorDraftsName = "CREATE TABLE IF NOT EXISTS "+ editorDraftsName +" (path varchar,name INTEGER,themeId varchar)";
				sqLiteDatabase.execSQL(sqlEditorDraftsName);
				String sqlEditorDUpload = "CREATE TABLE IF NOT EXISTS "+ editorUpload +" (id INTEGER primary key,works_id INTEGER ,path varchar,status INTEGER,content varchar,page_count INTEGER,current_page INTEGER,time Long,user_id INTEGER,themeId INTEGER )";
				sqLiteDatabase.execSQL(sqlEditorDUpload);
				break;
			case 8: 
				String qcDownloadCompleteName = "CREATE TABLE IF NOT EXISTS " + qcDownloadComplete + "(bid INTEGER,bname VARCHAR,bthumb VARCHAR,sid INTEGER, sname VARCHAR,spage INTEGER,cid INTEGER,cname VARCHAR,cpage INTEGER,updatetime LONG,submit_time LONG,size BIGINT, PRIMARY KEY(bid,sid,cid))";
				// Step 8 brings in all the novel tables at once. They depend on no earlier table.
				sqLiteDatabase.execSQL(qcDownloadCompleteName);
				
				String qcDownloadPauseName = "CREATE TABLE IF NOT EXISTS " + qcDownloadPause + "(bid INTEGER,bname VARCHAR,bthumb VARCHAR,sid INTEGER, sname VARCHAR,spage INTEGER,cid INTEGER,cname VARCHAR,cpage INTEGER,updatetime LONG,submit_time LONG,size BIGINT, PRIMARY KEY(bid,sid,cid))";
	            sqLiteDatabase.execSQL(qcDownloadPauseName);
				
	            String qc_novel_catalogue = "CREATE TABLE IF NOT EXISTS " + qcNovelCatalogue + "(bid INTEGER,sid INTEGER, sname VARCHAR,spage INTEGER,cid INTEGER,cname VARCHAR,cpage INTEGER,urlzip VARCHAR,PRIMARY KEY(bid,sid,cid))";
	            sqLiteDatabase.execSQL(qc_novel_catalogue);
	            
	            String qc_novel_bookflag = "CREATE TABLE IF NOT EXISTS " + qcNovelBookflag + "(bid INTEGER,userid INTEGER,cid INTEGER,cname VARCHAR,mindex INTEGER,content VARCHAR,time BIGINT,PRIMARY KEY(bid,userid,cid,mindex))";
	            sqLiteDatabase.execSQL(qc_novel_bookflag);
	            
	            String qc_read_position = "CREATE TABLE IF NOT EXISTS " + qcReadPosition + "(bid INTEGER,bname VARCHAR,thumb VARCHAR,userid INTEGER,cid INTEGER,mindex INTEGER,time LONG,chapternumber INTEGER,PRIMARY KEY(bid,userid))";
	            // This version has no chaptername column. Step 17 adds it, and its existing
	            // comment covers chapternumber.
	            sqLiteDatabase.execSQL(qc_read_position);
	            
	            String qc_novel_readed = "CREATE TABLE IF NOT EXISTS " + qcNovelReaded + " (userid INTEGER,bid INTEGER,cid INTEGER,PRIMARY KEY(userid,bid,cid))";
	            sqLiteDatabase.execSQL(qc_novel_readed);
	            
	            String qc_novel_collect = "CREATE TABLE IF NOT EXISTS " + qcNovelCollect + "(bid INTEGER,userid INTEGER,bname VARCHAR,thumb VARCHAR,PRIMARY KEY(bid,userid))";
	            sqLiteDatabase.execSQL(qc_novel_collect);
	            
	            String square_main_search_history = "CREATE TABLE IF NOT EXISTS "+ squareMainSearchHistoryData +" (history_content VARCHAR)";
	    		sqLiteDatabase.execSQL(square_main_search_history);
	    		
	    		String square_main_search_theme_history = "CREATE TABLE IF NOT EXISTS "+ squareMainSearchThemeHistoryData +" (history_content VARCHAR)";
	    		sqLiteDatabase.execSQL(square_main_search_theme_history);
	    		//广场搜索模块
	    		String square_search_theme_history = "CREATE TABLE IF NOT EXISTS "+ squareSearchThemeHistoryData +" (history_content VARCHAR)";
	    		sqLiteDatabase.execSQL(square_search_theme_history);
	    		square_search_theme_history = "CREATE TABLE IF NOT EXISTS "+ squareSearchAllThemeHistoryData +" (history_content VARCHAR)";
	    		sqLiteDatabase.execSQL(square_search_theme_history);
	    		square_search_theme_history = "CREATE TABLE IF NOT EXISTS "+ squareSearchDsWorkHistoryData +" (history_content VARCHAR)";
	    		sqLiteDatabase.execSQL(square_search_theme_history);
	    		square_search_theme_history = "CREATE TABLE IF NOT EXISTS "+ squareSearchAllDsHistoryData +" (history_content VARCHAR)";
	    		sqLiteDatabase.execSQL(square_search_theme_history);
	    		
	    		String search_novel_history = "CREATE TABLE IF NOT EXISTS "+ searchNovelHistoryData +" (history_content VARCHAR)";
	    		sqLiteDatabase.execSQL(search_novel_history);
	    		
	    		// This runs after the new tables exist and touches only the data cache.
	    		DataCache.clearTable(sqLiteDatabase);
				break;
			case 9: //id 缓存
				IdCache.createTable(sqLiteDatabase);
				break;
			case 10: //数据缓存表，失败充值表
				DataCache.createTable(sqLiteDatabase);
				// Created without the position column. Step 24 adds that column with DEFAULT 0.
				sql = "CREATE TABLE IF NOT EXISTS "+failPaylist+"(userid INTEGER,preid INTEGER,ordernumber VARCHAR,receipt VARCHAR,type INTEGER,PRIMARY KEY(ordernumber))";
				sqLiteDatabase.execSQL(sql);
				break;
			case 11:
				sql = "ALTER TABLE read_book_state ADD COLUMN view_type INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(sql);
				sql = "ALTER TABLE collect_book ADD COLUMN view_type INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(sql);
				// Created without lock_type. Step 12 drops and recreates it, and step 13 then adds
				// the column.
				sql = "CREATE TABLE IF NOT EXISTS " + tiaomanCatalogue + "(bid INTEGER,cid INTEGER,name VARCHAR,total INTEGER,time VARCHAR,size LONG,n_size LONG,l_size LONG,mChapterIndex INTEGER,page INTEGER,price INTEGER,thumb VARCHAR,PRIMARY KEY(bid,cid))";
				sqLiteDatabase.execSQL(sql);
				sql = "ALTER TABLE download_complete ADD COLUMN view_type INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(sql);
				sql = "ALTER TABLE download_pause ADD COLUMN view_type INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(sql);
				break;
			case 12:
				// Dropping the table discards any catalogue rows saved at version 11 before the
				// table is rebuilt with the same columns.
				sql = "DROP TABLE IF  EXISTS tiaoman_catalogue";
				sqLiteDatabase.execSQL(sql);
				sql = "CREATE TABLE IF NOT EXISTS " + tiaomanCatalogue + "(bid INTEGER,cid INTEGER,name VARCHAR,total INTEGER,time VARCHAR,size LONG,n_size LONG,l_size LONG,mChapterIndex INTEGER,page INTEGER,price INTEGER,thumb VARCHAR,PRIMARY KEY(bid,cid))";
				sqLiteDatabase.execSQL(sql);
				break;
			case 13: //添加字段
				// Each ALTER here needs the table it changes to exist already. tiaoman_catalogue
				// comes from step 12, and the download tables come from the install's first
				// schema.
				sql = "ALTER TABLE tiaoman_catalogue ADD COLUMN lock_type INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(sql);
				sql = "ALTER TABLE download_pause ADD COLUMN lock_type INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(sql);
				sql = "ALTER TABLE download_complete ADD COLUMN lock_type INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(sql);
				break;
			case 14: //创建启动引导页表
				// Created without the merchant, product and position columns. Step 19 adds them.
				sql = "CREATE TABLE IF NOT EXISTS "+ guideSplash +" (id INTEGER ,thumb VARCHAR,max_second INTEGER,op_time LONG,max_num INTEGER,value VARCHAR,type INTEGER,pass INTEGER,time_begin LONG,time_end LONG,img_type INTEGER,local_url VARCHAR,PRIMARY KEY(id))";
				sqLiteDatabase.execSQL(sql);
				break;
			case 15:
				sql = "CREATE TABLE IF NOT EXISTS "+ collectPushRecord +" (devicenumber VARCHAR,userid INTEGER,nindex INTEGER,lasttime LONG,PRIMARY KEY(devicenumber))";
				sqLiteDatabase.execSQL(sql);
				
				sql = "CREATE TABLE IF NOT EXISTS "+ collectReadedChapter +"(devicenumber VARCHAR,bookid INTEGER,readedbumber INTEGER,isshown3 INTEGER,isshown10 INTEGER,PRIMARY KEY(bookid))";
				sqLiteDatabase.execSQL(sql);
				sql = "CREATE TABLE IF NOT EXISTS "+ sameWorksTime +" (position INTEGER,time Long,type INTEGER,cartoonid INTEGER,novelid INTEGER)";
				sqLiteDatabase.execSQL(sql);
				
				sql = "CREATE TABLE IF NOT EXISTS " + chapterDanmu + "(bookid INTEGER,cid INTEGER,imageid INTEGER,danmu VARCHAR(10240),PRIMARY KEY(bookid,cid,imageid))";
				sqLiteDatabase.execSQL(sql);
				break;
			case 16:
				sql = "CREATE TABLE IF NOT EXISTS "+ effectiveClickTime +" (position INTEGER,time Long,type INTEGER,key VARCHAR)";
				sqLiteDatabase.execSQL(sql);
				
				// Created without the merchant, product and position columns, as in step 14. If
				// ad_chart already exists, IF NOT EXISTS leaves it as it is.
				sql = "CREATE TABLE IF NOT EXISTS "+ adChart +" (type_map INTEGER,id INTEGER,title VARCHAR,type INTEGER,value VARCHAR,thumb VARCHAR,local_thumb VARCHAR,PRIMARY KEY(type_map))";
				sqLiteDatabase.execSQL(sql);
				break;
			case 17:
				// chapternumber, if not already created by step 8, gets DEFAULT 0 so existing rows
				// read 0. The text column chaptername stays NULL for existing rows.
				try {
					sql = "ALTER TABLE qc_read_position ADD COLUMN chapternumber INTEGER DEFAULT 0";
					sqLiteDatabase.execSQL(sql);
				} catch (Exception e) {
				}
				sql = "ALTER TABLE qc_read_position ADD COLUMN chaptername VARCHAR ";
				// Unlike chapternumber above, this ALTER has no try, so a failure here ends the
				// upgrade.
				sqLiteDatabase.execSQL(sql);
				sql = "ALTER TABLE read_book_state ADD COLUMN chaptername VARCHAR";
				sqLiteDatabase.execSQL(sql);
				break;
			case 18:
				sql = "CREATE TABLE IF NOT EXISTS "+ commonTags +" (tag_name VARCHAR)";
				sqLiteDatabase.execSQL(sql);
				break;
			case 19 :
				//启动广告增加广告显示位置id
				sql = "ALTER TABLE guide_splash ADD COLUMN merchant_id INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(sql);
				sql = "ALTER TABLE guide_splash ADD COLUMN product_id INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(sql);
				sql = "ALTER TABLE guide_splash ADD COLUMN position_id INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(sql);
				//暂停广告增加广告显示位置id
				sql = "ALTER TABLE ad_chart ADD COLUMN merchant_id INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(sql);
				sql = "ALTER TABLE ad_chart ADD COLUMN product_id INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(sql);
				sql = "ALTER TABLE ad_chart ADD COLUMN position_id INTEGER DEFAULT 0";
				sqLiteDatabase.execSQL(sql);
				//增加广告展示统计表
				sql = "CREATE TABLE IF NOT EXISTS "+adExposureStatistical+" (number INTEGER,product_id INTEGER,merchant_id INTEGER,position_id INTEGER,PRIMARY KEY(product_id,merchant_id,position_id))";
				sqLiteDatabase.execSQL(sql);
				break;
			case 20 :
				// The table is rebuilt keyed on type, as onCreate makes it. Existing statistics rows
				// count as type 0.
				sql = "CREATE TABLE ad_exposure_statistical_new (number INTEGER,product_id INTEGER,merchant_id INTEGER,position_id INTEGER,type INTEGER,PRIMARY KEY(product_id,merchant_id,position_id,type))";
				sqLiteDatabase.execSQL(sql);
				// The INSERT names no target columns, so the SELECT order must match the new
				// table's column order. For example, a row (7, 10, 20, 30) becomes (7, 10, 20, 30,
				// 0).
				sql = "INSERT INTO ad_exposure_statistical_new SELECT number,product_id,merchant_id,position_id,0 FROM "+adExposureStatistical;
				sqLiteDatabase.execSQL(sql);
				sql = "DROP TABLE "+adExposureStatistical;
				sqLiteDatabase.execSQL(sql);
				// After the rename, the table carries the name that the constant and every other
				// query use.
				sql = "ALTER TABLE ad_exposure_statistical_new RENAME TO "+adExposureStatistical;
				sqLiteDatabase.execSQL(sql);
				break;
			case 21:
				sql = "CREATE TABLE IF NOT EXISTS "+ numberLockChapter +" (number INTEGER,chapterid INTEGER)";
				sqLiteDatabase.execSQL(sql);
				break;
			case 22:
			    // The table gets a single column, so all it can hold is a list of values.
			    sql ="CREATE TABLE IF NOT EXISTS "+ numberSexGender +"(sex_id INTEGER DEFAULT 0)";
			    sqLiteDatabase.execSQL(sql);
			    break;
			case 23:
				// If the first ALTER throws because chapterpage already exists, the second ALTER
				// is skipped. The exception is then swallowed, so the upgrade continues.
				try {
					sql = "ALTER TABLE read_book_state ADD COLUMN chapterpage INTEGER DEFAULT 0";
					sqLiteDatabase.execSQL(sql);
					sql = "ALTER TABLE read_book_state ADD COLUMN chapterprogress VARCHAR";
					sqLiteDatabase.execSQL(sql);
				} catch (Exception e) {
				}
				
			    break;
			case 24:
				try {
					// The try lets the step pass when position already exists. The statement
					// failure does not abort the surrounding transaction.
					sql ="ALTER TABLE fail_paylist ADD COLUMN position INTEGER DEFAULT 0";
					sqLiteDatabase.execSQL(sql);
				} catch (Exception e) {
				}
				break;
			case 25:
				try {
					// From this step on, each change sits in its own try, so a failure is ignored
					// and the remaining steps still run.
					sql ="CREATE TABLE IF NOT EXISTS "+ enterSquareDetailTimes +"(devicenumber VARCHAR,cid INTEGER,readedbumber INTEGER,isshown3 INTEGER,isshown10 INTEGER,PRIMARY KEY(cid))";
					sqLiteDatabase.execSQL(sql);
				} catch (Exception e) {
				}
				break;
				
			case 26 :
				try {
					sql ="CREATE TABLE IF NOT EXISTS "+ announcementCloseTable +"(pid INTEGER,title VARCHAR,userid INTEGER,time Long,PRIMARY KEY(pid))";
					sqLiteDatabase.execSQL(sql);
				} catch (Exception e) {
				}
				break;
			case 27 :
				try {
					// Creates the history table with the key and columns used in onCreate.
					sql = "CREATE TABLE IF NOT EXISTS "+ workLookHistory +"(work_id INTEGER,content VARCHAR,time Long,PRIMARY KEY(work_id))";
					sqLiteDatabase.execSQL(sql);
				} catch (Exception e) {
				}
			case 28 :
				try {
					// Same layout as onCreate, keyed on luck_draw_id.
					sql = "CREATE TABLE IF NOT EXISTS "+ luckDrawInfo +"(luck_draw_id INTEGER,show_starus INTEGER,PRIMARY KEY(luck_draw_id))";
					sqLiteDatabase.execSQL(sql);
				} catch (Exception e) {
				}
				break;
			}
		}
	}
}

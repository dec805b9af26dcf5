/*
 * Records where a user last stopped in a book, that is the book, chapter, page position and view
 * type, plus display names, a thumbnail and timestamps, as a plain mutable bean. bid, cid, cpos
 * and userid start at -1 and view_type at 0, and the class has no logic beyond getters and
 * setters.
 */
package cn.qualelor.cartoon.bean;

// 阅读状态信息类
public class CartoonBookReadStateInfo {
	
	/**
	 * These four ids stay -1 until their setters run, so an untouched instance holds -1 rather
	 * than 0.
	 */
	private int bid=-1;                //書籍id
	private   int cid=-1;			   // 章节id
	private  int cpos=-1;			   // 最後閱讀頁
	private int userid=-1;				//用户id
	private int view_type=0;	//上次阅读类型
	private int chapterpage;
	/**
	 * insert_time and time are separate longs with their own setters; nothing here ties them
	 * together.
	 */
	private long insert_time;
	private String book_name;
	private String chapter_name;
	private String thumb;
	/**
	 * Chapter progress is stored as a String and never parsed here.
	 */
	private String chapterprogress;
	private long time;
	
	public void setUserId(int userid){
		this.userid=userid;
	}
	
	public int getUserId(){
		return userid;
	}

	public int getBid() {
		return bid;
	}
	public void setBid(int bid) {
		this.bid = bid;
	}
	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}
	public  int getCpos() {
		return cpos;
	}
	public void setCpos(int cpos) {
		this.cpos = cpos;
	}
	
	
	public int getView_type() {
		return view_type;
	}
	public void setView_type(int view_type) {
		this.view_type = view_type;
	}
	
	public int getChapterpage() {
		return chapterpage;
	}
	public void setChapterpage(int chapterpage) {
		this.chapterpage = chapterpage;
	}
	
	
	public long getInsert_time() {
		return insert_time;
	}
	public void setInsert_time(long insert_time) {
		this.insert_time = insert_time;
	}
	
	
	public String getBook_name() {
		return book_name;
	}
	public void setBook_name(String book_name) {
		this.book_name = book_name;
	}
	
	
	public String getChapter_name() {
		return chapter_name;
	}
	public void setChapter_name(String chapter_name) {
		this.chapter_name = chapter_name;
	}
	
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	
	
	public String getChapterprogress() {
		return chapterprogress;
	}
	public void setChapterprogress(String chapterprogress) {
		this.chapterprogress = chapterprogress;
	}
	
	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

}

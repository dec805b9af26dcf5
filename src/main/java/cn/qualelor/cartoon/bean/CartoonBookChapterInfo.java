/*
 * Holds one comic chapter's metadata together with its local download and selection state, as a
 * mutable serializable bean. The size getters fill in fixed defaults when a size is still zero and
 * write that default back to the field, so reading a size also changes the object. computePercent
 * builds on getSize, and toString shows whatever values the fields hold at that moment. Selection
 * is a three-valued int read through isSelect, isNotSelect and isCanSelect. copy makes a partial
 * duplicate that carries only ids, pricing, size, ordering, selection, name and time.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

// 章节信息类
public class CartoonBookChapterInfo implements Serializable,Cloneable {

	/**
	 * bid has no access modifier, so code in the same package can write it directly as well as
	 * through setBid; copy does not carry it over.
	 */
	int bid;
	private int cid;				   // 章节id
	private String name;	           // 章节标题
	private String time;	           // 时间
	private int  vip;                  // 是否是付费章节 0 免费，1 付费
	private int  total;                // 总页数
	private long size;                 // 章节大小
	private long n_size;               // normal尺寸大小
	private long l_size;               // low尺寸大小
	private int mChapterIndex;         // 章节排序位置
	private int price;                 // 付费价格
	/**
	 * Names longer than this many characters are shortened by getChaper_nameOmit.
	 */
	public static final int MAX_NAME_LEN = 6;
	/**
	 * These three values are what setSelect is meant to receive and what the isXxx predicates
	 * test; every new instance starts at SELECT_NORMAL.
	 */
	public static final int SELECT_NORMAL = 0;
	public static final int SELECT_OK = 1;
	public static final int SELECT_NO = 2;
	private int mSelectState = SELECT_NORMAL;
	private int page;			   	   // 缓存漫画章页数
	private String thumb;              // 缓存漫画章节封面
	private int comment_nums;          // 评论数量
	private int state;
	private int lock_type;
	private int unlock_schedule;
	private String praise;
	private String praise_status;

	// 记录缓存数据最新的位置
	private int position;
	long progress;
	
	/**
	 * getTotalSize and getCurSize expose these two, but computePercent divides mCurSize by
	 * getSize(), not by mSize.
	 */
	private long mSize;				   // 缓存漫画章大小
	private long mCurSize;			   // 缓存漫画章当前大小
	
	public long getTotalSize(){
		return mSize;
	}
	
	public void setTotalSize(long totalSize){
		mSize = totalSize;
	}
	
	public long getCurSize(){
		return mCurSize;
	}
	
	public void setCurSize(long curSize){
		mCurSize = curSize;
	}
	
	/**
	 * The result is truncated by long division. With mCurSize 1048576 and size still 0, getSize()
	 * substitutes 5242880, so the result is 104857600 / 5242880 = 20.
	 */
	public long computePercent(){
		return getSize()==0 ? 0 : (mCurSize*100/getSize());
	}
	/**
	 * The public field and the isDownload()/setIsDownload pair read and write the same value.
	 */
	public boolean isDownload;            // 是否在下载状态
	public boolean isDownload(){
		return isDownload;
	};
	public void setIsDownload(boolean isDownload){
		this.isDownload=isDownload;
	};
	
	public int getVip() {
		return vip;
	}
	public void setVip(int vip) {
		this.vip = vip;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public int getCid() {
		return cid;
	}
	public void setCid(int cid) {
		this.cid = cid;
	}
	
	// 需要显示的章节名称
	// 名称超过MAX_NAME_LEN时只显示前3个字加省略号
	public String getChaper_nameOmit(){
		String title = "";
		// length counts UTF-16 chars. A 7-char name "ABCDEFG" becomes "ABC...", while a name of
		// exactly 6 chars is returned whole. name must be non-null or this throws
		// NullPointerException.
		if(name.length()>MAX_NAME_LEN){
			title = name.substring(0,3)+"...";
		}else{
			title = name;
		}
		return title;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setSize(long size){
		this.size=size;
	}
	/**
	 * Reading changes state: a zero size is replaced by 5242880 and stored, so later reads and
	 * toString see the default. setSize(0) makes the next read apply the default again.
	 */
	public long getSize() {
		//如果大小都是为0，则默认设置为5M
		if(size == 0)size=5242880;
		return size;
	}
	
	/**
	 * Uses the same write-back default as getSize, here 3145728.
	 */
	public long getN_size() {
		//如果大小都是为0，则默认设置为3M
		if(n_size == 0)n_size=3145728;
		return n_size;
	}
	public void setN_size(long size){
		this.n_size=size;
	}
	/**
	 * Uses the same write-back default, here 2097152.
	 */
	public long getL_size() {
		//如果大小都是为0，则默认设置为2M
		if(l_size == 0)l_size=2097152;
		return l_size;
	}
	public void setL_size(long size){
		this.l_size=size;
	}
	public int getChapterIndex() {
		return mChapterIndex;
	}
	public void setChapterIndex(int mChapterIndex) {
		this.mChapterIndex = mChapterIndex;
	}
	public int getPrice() {
		return price;
	}
	public void setPrice(int price) {
		this.price = price;
	}

	public int getComment_nums() {
		return comment_nums;
	}

	public void setComment_nums(int comment_nums) {
		this.comment_nums = comment_nums;
	}

	/**
	 * Builds a new instance field by field instead of using clone. bid, n_size, l_size, page,
	 * thumb, progress, position, the download fields and the lock and praise fields keep their
	 * defaults. size is copied raw, so a zero stays zero. name and time must be non-null, because
	 * new String rejects null.
	 */
	public CartoonBookChapterInfo copy(){
		CartoonBookChapterInfo newChapter = new CartoonBookChapterInfo();
		newChapter.cid=this.cid;
		newChapter.vip=this.vip;
		newChapter.total=this.total;
		newChapter.size=this.size;
		newChapter.mChapterIndex=this.mChapterIndex;
		newChapter.price=this.price;
		newChapter.mSelectState=this.mSelectState;
		newChapter.name=new String(this.name);
		newChapter.time=new String(this.time);
		return newChapter;
		
	}
	
	public boolean isSelect(){
		return mSelectState==SELECT_OK;
	}
	
	public boolean isNotSelect(){
		return mSelectState==SELECT_NO;
	}
	
	public boolean isCanSelect(){
		return mSelectState==SELECT_NORMAL;
	}
	/**
	 * Any int is stored without checking; only the three SELECT_ constants match one of the
	 * predicates.
	 */
	public void setSelect(int select){
		mSelectState = select;
	}
	
	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
	
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public long getProgress() {
		return progress;
	}

	public void setProgress(long progress) {
		this.progress = progress;
	}
	
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
	
	public int getBid() {
		return bid;
	}
	public void setBid(int bid) {
		this.bid = bid;
	}
	
	public int getLock_type() {
		return lock_type;
	}

	public void setLock_type(int lock_type) {
		this.lock_type = lock_type;
	}

	public int getUnlock_schedule() {
		return unlock_schedule;
	}

	public void setUnlock_schedule(int unlock_schedule) {
		this.unlock_schedule = unlock_schedule;
	}

	public String getPraise() {
		return praise;
	}

	public void setPraise(String praise) {
		this.praise = praise;
	}

	public String getPraise_status() {
		return praise_status;
	}

	public void setPraise_status(String praise_status) {
		this.praise_status = praise_status;
	}

	@Override
	public String toString() {
		// Prints the raw size fields, so they show defaults only after a getter has run; praise
		// and praise_status are not included.
		return "{" + "cid=" + cid +
				", name='" + name + '\'' +
				", time='" + time + '\'' +
				", vip=" + vip +
				", total=" + total +
				", size=" + size +
				", n_size=" + n_size +
				", l_size=" + l_size +
				", mChapterIndex=" + mChapterIndex +
				", price=" + price +
				", mSelectState=" + mSelectState +
				", page=" + page +
				", thumb='" + thumb + '\'' +
				", comment_nums=" + comment_nums +
				", lock_type=" + lock_type +
				", unlock_schedule=" + unlock_schedule +
				", mSize=" + mSize +
				", mCurSize=" + mCurSize +
				", isDownload=" + isDownload +
				", state=" + state +
				", progress=" + progress +
				", bid=" + bid +
				", position=" + position +
				'}';
	}
}

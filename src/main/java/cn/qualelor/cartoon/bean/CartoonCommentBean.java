/*
 * Carries one comment from a comic's comment area: author identity, text, creation time as a
 * string, counts, praise state, attached pictures, badges and an optional reply. A reply can
 * appear in two forms side by side: the nested ReplyData in reply_data, and a flat set of reply_m*
 * and reply_* fields; nothing here keeps the two in step. The inner classes ReplyData, UserTitle
 * and UserLv are non-static, so each instance needs an enclosing CartoonCommentBean. The only
 * derived values come from getVIP, which maps the level id in user_lv_title through
 * LevelIconUtils, and getCreateLimit, which creates one PublishTimeLimiter per comment on demand.
 */
package cn.qualelor.cartoon.bean;

import cn.qualelor.cartoon.helper.LevelIconUtils;
import cn.qualelor.cartoon.home.PublishTimeLimiter;

import java.util.List;

public class CartoonCommentBean 
{
	private String id;
	private String bookid;
	private String from;
	private String chapterid;
	private String username;
	private String head;
	/**
	 * comment_pic is public and also has a getter and setter; both reach the same list, which is
	 * null until assigned.
	 */
	public List<CommentPic> comment_pic;
	/**
	 * reply_count and support are Strings, not numbers, so any arithmetic needs parsing first.
	 */
	private String reply_count;
	private String mes_id;
	/**
	 * is_praise and praised are separate ints with separate accessors; neither is derived from the
	 * other.
	 */
	private int is_praise;
	private String creat_at;
	private String content;
	/**
	 * user_title is typed UserTitle and user_lv_title is typed UserLv; getVIP reads only
	 * user_lv_title.
	 */
	private UserTitle user_title;
	private String user_auth_url;
	private String userid;
	private int isreplydel;//1：已删除，0：未删除
	private String floor_id;
	private String cur_title;
	private int praised;
	private String support;
	private String title;
	private ZpFansMedalBead cur_medal_data;
	private String top_index;
	private String user_type;
	private UserLv user_lv_title;
	/**
	 * mesid (int) and mes_id (String) are independent fields; setting one leaves the other
	 * unchanged.
	 */
	private int mesid;
	private int readState;	// 楼主是否读过 
	/**
	 * reply_floor_id and the reply_m* group below describe a reply in flat form, apart from
	 * reply_data; updating one form does not update the other.
	 */
	private int reply_floor_id;
	private int reply_mCommentId;     // 评论ID
	private int reply_mBookId;        // 书籍ID
	private int reply_mUserId;        // 用户ID
	private String reply_mName;       // 用户名
	private long reply_mTime;         // 评论添加时间
	private String reply_mContent;    // 评论内容
	private int reply_mReplyCount;    // 回复数量
	private String reply_mHeadUrl;    // 头像URL
	private int reply_mVip;		      // 是否是VIP用户 0 无，1 有
	private int reply_user_type;      // 用户类型 0,普通用户 1 机器人 
	private int reply;                // 有无回复楼中楼 0 =无，1=有
	private int rewardRankId;
	private int rank_num;

	private String chapter_name;

	private String chapter_thumb;
	
	/**
	 * Stays null until getCreateLimit first runs; there is no setter.
	 */
	private PublishTimeLimiter mLimit;  // 控制发表时间
	
	/**
	 * A plain flag, false by default; it is not computed from userid or any other field.
	 */
	private boolean isAuthor;
	
	public boolean isAuthor()
	{
		return isAuthor;
	}
	
	public void setAuthor(boolean isAuthor)
	{
		this.isAuthor = isAuthor;
	}

	public int getIs_praise()
	{
		return is_praise;
	}

	public void setIs_praise(int is_praise)
	{
		this.is_praise = is_praise;
	}
	
	public ZpFansMedalBead getCur_medal_data() {
		return cur_medal_data;
	}

	public void setCur_medal_data(ZpFansMedalBead cur_medal_data) {
		this.cur_medal_data = cur_medal_data;
	}
	
	/**
	 * Non-static inner class for a reply, so it is created as outer.new ReplyData(). Its
	 * user_title is typed UserLv and its user_lv_title is typed UserTitle, the reverse of the
	 * outer class, so values cannot be assigned across between the two without a conversion.
	 */
	public class ReplyData{
		
		private String id;
		private String bookid;
		private String username;
		private String userid;
		private String head;
		private String creat_at;
		private String content;
		private String reply_count;
		private String floor_id;
		private String user_type;
		private String support;
		/**
		 * reply is a String here, while the outer class's reply is an int.
		 */
		private String reply;
		private UserTitle user_lv_title;
		private UserLv user_title;
		private String user_auth_url;
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getBookid() {
			return bookid;
		}
		public void setBookid(String bookid) {
			this.bookid = bookid;
		}
		public String getUserid() {
			return userid;
		}
		public void setUserid(String userid) {
			this.userid = userid;
		}
		public String getUsername() {
			return username;
		}
		public void setUsername(String username) {
			this.username = username;
		}
		public String getCreat_at() {
			return creat_at;
		}
		public void setCreat_at(String creat_at) {
			this.creat_at = creat_at;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public String getReply_count() {
			return reply_count;
		}
		public void setReply_count(String reply_count) {
			this.reply_count = reply_count;
		}
		public String getFloor_id() {
			return floor_id;
		}
		public void setFloor_id(String floor_id) {
			this.floor_id = floor_id;
		}
		public String getUser_type() {
			return user_type;
		}
		public void setUser_type(String user_type) {
			this.user_type = user_type;
		}
		public String getReply() {
			return reply;
		}
		public void setReply(String reply) {
			this.reply = reply;
		}
		public String getSupport() {
			return support;
		}
		public void setSupport(String support) {
			this.support = support;
		}
		public String getHead() {
			return head;
		}
		public void setHead(String head) {
			this.head = head;
		}
		public UserTitle getUser_lv_title() {
			return user_lv_title;
		}
		public void setUser_lv_title(UserTitle user_lv_title) {
			this.user_lv_title = user_lv_title;
		}
		public UserLv getUser_title() {
			return user_title;
		}
		public void setUser_title(UserLv user_title) {
			this.user_title = user_title;
		}
		public String getUser_auth_url() {
			return user_auth_url;
		}
		public void setUser_auth_url(String user_auth_url) {
			this.user_auth_url = user_auth_url;
		}
	}
	
	/**
	 * Null unless setReply_data has been called.
	 */
	private ReplyData reply_data;
	
	public ReplyData getReply_data() 
	{
		return reply_data;
	}
	
	public void setReply_data(ReplyData reply_data) 
	{
		this.reply_data = reply_data;
	}
	

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreat_at() {
		return creat_at;
	}

	public void setCreat_at(String creat_at) {
		this.creat_at = creat_at;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) 
	{
		this.id = id;
	}

	public String getBookid() {
		return bookid;
	}

	public void setBookid(String bookid) {
		this.bookid = bookid;
	}


	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
	
	public String getReply_count() {
		return reply_count;
	}

	public void setReply_count(String reply_count) {
		this.reply_count = reply_count;
	}
	
	public String getMes_id() {
		return mes_id;
	}

	public void setMes_id(String mes_id) {
		this.mes_id = mes_id;
	}
	
	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}
	 
	public UserTitle getUser_title() {
		return user_title;
	}

	public void setUser_title(UserTitle user_title) {
		this.user_title = user_title;
	}
	
	public UserLv getUser_lv_title() {
		return user_lv_title;
	}

	public void setUser_lv_title(UserLv user_lv_title) {
		this.user_lv_title = user_lv_title;
	}
	
	 
	public String getChapter_thumb() {
		return chapter_thumb;
	}

	public void setChapter_thumb(String chapter_thumb) {
		this.chapter_thumb = chapter_thumb;
	}
	
	

	public String getChapter_name() {
		return chapter_name;
	}

	public void setChapter_name(String chapter_name) {
		this.chapter_name = chapter_name;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public  List<CommentPic> getComment_pic() {
		return comment_pic;
	}

	public void setComment_pic( List<CommentPic> comment_pic) {
		this.comment_pic = comment_pic;
	}

	public String getCur_title() {
		return cur_title;
	}

	public void setCur_title(String cur_title) {
		this.cur_title = cur_title;
	}

	public int getPraised() {
		return praised;
	}

	public void setPraised(int praised) {
		this.praised = praised;
	}

	public String getSupport() {
		return support;
	}

	public void setSupport(String support) {
		this.support = support;
	}

	public String getTop_index() {
		return top_index;
	}

	public void setTop_index(String top_index) {
		this.top_index = top_index;
	}
	
	public String getFloor_id() {
		return floor_id;
	}

	public void setFloor_id(String floor_id) {
		this.floor_id = floor_id;
	}
	
	public String getUser_type()
	{
		return user_type;
	}
	
	public void setUser_type(String user_type)
	{
		this.user_type = user_type;
	}
	
	/**
	 * Creates the limiter on the first call and returns that same instance afterwards, so any
	 * state it keeps lasts as long as this comment object.
	 */
	public PublishTimeLimiter getCreateLimit(){
		if(mLimit==null){
			mLimit = new PublishTimeLimiter();
		}
		return mLimit;
	}
	
	public int getIsreplydel() {
		return isreplydel;
	}

	public void setIsreplydel(int isreplydel) {
		this.isreplydel = isreplydel;
	}
	
	public int getMesid()
	{
		return mesid;
	}
	
	public void setMesid(int mesid)
	{
		this.mesid = mesid;
	}
	

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	

	public int getReadState() {
		return readState;
	}

	public void setReadState(int readState) {
		this.readState = readState;
	}
	
	public int getReply_floor_id() {
		return reply_floor_id;
	}

	public void setReply_floor_id(int reply_floor_id) {
		this.reply_floor_id = reply_floor_id;
	}
	
	public int getReply_mCommentId() {
		return reply_mCommentId;
	}

	public void setReply_mCommentId(int reply_mCommentId) {
		this.reply_mCommentId = reply_mCommentId;
	}

	public int getReply_mBookId() {
		return reply_mBookId;
	}

	public void setReply_mBookId(int reply_mBookId) {
		this.reply_mBookId = reply_mBookId;
	}



	public int getReply_mUserId() {
		return reply_mUserId;
	}

	public void setReply_mUserId(int reply_mUserId) {
		this.reply_mUserId = reply_mUserId;
	}

	public String getReply_mName() {
		return reply_mName;
	}

	public void setReply_mName(String reply_mName) {
		this.reply_mName = reply_mName;
	}

	public long getReply_mTime() {
		return reply_mTime;
	}

	public void setReply_mTime(long reply_mTime) {
		this.reply_mTime = reply_mTime;
	}

	public String getReply_mContent() {
		return reply_mContent;
	}

	public void setReply_mContent(String reply_mContent) {
		this.reply_mContent = reply_mContent;
	}

	public int getReply_mReplyCount() {
		return reply_mReplyCount;
	}

	public void setReply_mReplyCount(int reply_mReplyCount) {
		this.reply_mReplyCount = reply_mReplyCount;
	}

	public String getReply_mHeadUrl() {
		return reply_mHeadUrl;
	}

	public void setReply_mHeadUrl(String reply_mHeadUrl) {
		this.reply_mHeadUrl = reply_mHeadUrl;
	}

	public int getReply_mVip() {
		return reply_mVip;
	}

	public void setReply_mVip(int reply_mVip) {
		this.reply_mVip = reply_mVip;
	}

	public int getReply_user_type() {
		return reply_user_type;
	}

	public void setReply_user_type(int reply_user_type) {
		this.reply_user_type = reply_user_type;
	}

	public int getReply() {
		return reply;
	}

	public void setReply(int reply) {
		this.reply = reply;
	}

	public int getRewardRankId() {
		return rewardRankId;
	}

	public void setRewardRankId(int rewardRankId) {
		this.rewardRankId = rewardRankId;
	}

	public int getRank_num() {
		return rank_num;
	}

	public void setRank_num(int rank_num) {
		this.rank_num = rank_num;
	}

	public String getChapterid() {
		return chapterid;
	}

	public void setChapterid(String chapterid) {
		this.chapterid = chapterid;
	}

	public String getUser_auth_url() {
		return user_auth_url;
	}

	public void setUser_auth_url(String user_auth_url) {
		this.user_auth_url = user_auth_url;
	}

	/**
	 * Returns LevelIconUtils.getLevelIcon applied to user_lv_title's exp_lv_id; reply_mVip is not
	 * consulted. user_lv_title must be set first, or this throws NullPointerException; a UserLv
	 * left at defaults passes 0.
	 */
	public int getVIP() {
		return LevelIconUtils.getLevelIcon(user_lv_title.getExp_lv_id());
	}

	/**
	 * Non-static holder for a title id and its text, used by the outer user_title and by
	 * ReplyData.user_lv_title.
	 */
	public class UserTitle{
		private int title_id;
		private String cur_title;
		
		public int getTitle_id() {
			return title_id;
		}
		public void setTitle_id(int title_id) {
			this.title_id = title_id;
		}
		public String getCur_title() {
			return cur_title;
		}
		public void setCur_title(String cur_title) {
			this.cur_title = cur_title;
		}
	}

	/**
	 * exp_lv_id defaults to 0, which is the value getVIP passes on when the level was never set.
	 */
	public class UserLv{
		private int exp_lv_id = 0;
		private String exp_lv_title;

		public int getExp_lv_id() {
			return exp_lv_id;
		}
		public void setExp_lv_id(int exp_lv_id) {
			this.exp_lv_id = exp_lv_id;
		}
		public String getExp_lv_title() {
			return exp_lv_title;
		}
		public void setExp_lv_title(String exp_lv_title) {
			this.exp_lv_title = exp_lv_title;
		}
	}

}

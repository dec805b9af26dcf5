/*
 * Holds one comment, plus an optional snapshot of the comment it answers, and fills instances from
 * JSON responses through three static parsers. Each parser walks a JSON array and skips entries
 * whose "id" is below 1. Keys that are missing or JSON null become 0 or "". Each kept entry is
 * appended to a list the caller owns. parseCommentList clears that list first; the other two
 * parsers only add to it. A JSONException ends parsing at the failing entry, so entries added
 * before it stay in the list.
 */
package cn.qualelor.cartoon.model;

import android.text.TextUtils;

import cn.qualelor.cartoon.bean.CommentPic;
import cn.qualelor.cartoon.bean.ZpFansMedalBead;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.helper.LevelIconUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializing an instance fails with NotSerializableException if any non-null field holds an
 * object whose class does not implement Serializable, which covers the medal bead, the pictures
 * list and extraInfo.
 */
public class Comment implements Serializable{
	/** 评论id*/
	private int commentId;
	/** 用户id*/
	private int userId;
	/** 楼层id*/
	private int floorId;
	/** 被回复用户的id*/
	private int targetUserId;
	/** 被回复用户的昵称*/
	private String targetUsername;
	/** 用户昵称*/
	private String username;
	/** 发表时间*/
	private long createdAt;
	/** 评论内容*/
	private String content;
	/** 回复数量*/
	private int replyCount;
	/** 图片 */
	public List<CommentPic> pictures;
	/** 头像*/
	private String head;
	/** 更新时间*/
	private long updateTime;
	/** 漫画id*/
	private int bookId;
	/**经验等级*/
	private int expLvId;
	/**是否点赞*/
	private int praise;
	/**点赞数*/
	private int support;
	/**用户类型*/
	private int userType;
	/**头部评论标识符*/
	private int topIndex;
	/**作者用户ID*/
	private int authorUserId;
	/**从哪里回复*/
	private String from;
	/**评论数*/
	private int commentNum;
	
	/**
	 * The reply fields below are filled only from a "reply_data" object, by parseCommentsByKey and
	 * parseCommentList. When that object is absent or null they keep their defaults of 0 and null.
	 */
	private int replyUserId;
	private int replyBookId;
	private int replyFloorId;
	private int replyVip;
	private int replyUserType;
	private int replyId;
	private int replyReplyCount;
	private long replyCreatedAt;
	private String replyUsername;
	private String replyContent;
	private String replyHead;

	private int reserveCount;
	
	/**
	 * Stays null unless the "cur_medal_data" object carried a non-empty fans_name.
	 */
	private ZpFansMedalBead medalBead;
	
	private String userTitle;
	
	private int sortIndex;
	
	/**封面地址*/
	private String chapterThumb;
	/**章节名字*/
	private String chapterName;
	
	private int position;
	
	/**
	 * No parser assigns this field; getExtraInfo creates it on first access.
	 */
	private PublishTimeLimiter extraInfo;
	
	/** 消息id*/
	private int mesId;
	/**评论类型*/
	private int mediaType;
	/**回复是否被删除*/
	private int isReplyDel;
	
	/**书的标题*/
	private String bookTitle;
	/**书的类型*/
	private int bookType;
	/**状态*/
	private int status;
	
	/**是否为作者评论*/
	private boolean isAuthor;
	/**用户认证图片链接*/
	private String userAuthUrl;
	/**回复状态*/
	private int reply;
	/**评论所属章节id*/
	private int chapterId;

	/**
	 * True only for comments parsed by parseCommentsByKey with the key "author_data"; every other
	 * parser leaves it false.
	 */
	public boolean isAuthor() {
		return isAuthor;
	}

	public void setAuthor(boolean isAuthor) {
		this.isAuthor = isAuthor;
	}

	public int getPraise() {
		return praise;
	}

	/**
	 * Parsers store the raw integer from "is_praise", or 0 when that key is missing.
	 */
	public void setPraise(int praise) {
		this.praise = praise;
	}

	public int getSortIndex() {
		return sortIndex;
	}

	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * May return null; see the fans_name rule in the parsers.
	 */
	public ZpFansMedalBead getMedalBead() {
		return medalBead;
	}

	public void setMedalBead(ZpFansMedalBead medalBead) {
		this.medalBead = medalBead;
	}

	public String getChapterThumb() {
		return chapterThumb;
	}

	public void setChapterThumb(String chapterThumb) {
		this.chapterThumb = chapterThumb;
	}

	public String getChapterName() {
		return chapterName;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	/**
	 * Only parseComments sets this, and it copies the same top-level "comment_num" into every
	 * comment from one response.
	 */
	public int getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public List<CommentPic> getPictures() {
		return pictures;
	}

	public void setPictures(List<CommentPic> pictures) {
		this.pictures = pictures;
	}

	public String getUserTitle() {
		return userTitle;
	}

	public void setUserTitle(String userTitle) {
		this.userTitle = userTitle;
	}

	/**
	 * Read from "author_userid" by parseComments and parseCommentList; parseCommentsByKey leaves
	 * it at 0.
	 */
	public int getAuthorUserId() {
		return authorUserId;
	}
	public void setAuthorUserId(int authorUserId) {
		this.authorUserId = authorUserId;
	}
	public int getUserLevel() {
		return userLevel;
	}
	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

	private int userLevel;
	
	public int getSupport() {
		return support;
	}
	public void setSupport(int support) {
		this.support = support;
	}
	/**
	 * Read from "top_index" by all three parsers, defaulting to 0.
	 */
	public int getTopIndex() {
		return topIndex;
	}
	public void setTopIndex(int topIndex) {
		this.topIndex = topIndex;
	}
	public int getFloorId() {
		return floorId;
	}
	public void setFloorId(int floorId) {
		this.floorId = floorId;
	}
	public int getUserType() {
		return userType;
	}
	public void setUserType(int userType) {
		this.userType = userType;
	}


	public void setCommentId(int commentId) {
		this.commentId = commentId;
	}
	public int getCommentId() {
		return commentId;
	}
	/**
	 * new String(head) throws NullPointerException on null, so callers must pass a non-null value;
	 * the parsers substitute "" for a missing or null "head".
	 */
	public void setHead(String head) {
		this.head = new String(head);
	}
	public String getHead() {
		return head;
	}
	/**
	 * Must not be null, because new String(username) throws on null; the parsers pass "" when
	 * "username" is missing.
	 */
	public void setUsername(String username) {
		this.username = new String(username);
	}
	public String getUsername() {
		return username;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public int getUserId() {
		return userId;
	}
	public void setExpLvId(int expLvId) {
		this.expLvId = expLvId;
	}
	public int getExpLvId() {
		return expLvId;
	}
	/**
	 * The parsers read this from the key "creat_at" as a long, using 0 when it is absent.
	 */
	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}
	public long getCreatedAt() {
		return createdAt;
	}
	/**
	 * Rejects null the same way as setHead. The parsers pass the "content" text after
	 * StringUtils.formatText.
	 */
	public void setContent(String content) {
		this.content = new String(content);
	}
	public String getContent() {
		return content;
	}
	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}
	public int getReplyCount() {
		return replyCount;
	}
	public void setBookId(int bookId) {
		this.bookId = bookId;
	}
	public int getBookId() {
		return bookId;
	}
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
	public long getUpdateTime() {
		return updateTime;
	}
	public void setTargetUserId(int targetUserId) {
		this.targetUserId = targetUserId;
	}
	public int getTargetUserId() {
		return targetUserId;
	}
	/**
	 * Must not be null; parseComments and parseCommentsByKey pass "" for a missing
	 * "target_username".
	 */
	public void setTargetUsername(String targetUsername) {
		this.targetUsername = new String(targetUsername);
	}
	public String getTargetUsername() {
		return targetUsername;
	}

	/**
	 * Creates the PublishTimeLimiter on first call. This method therefore never returns null, and
	 * later calls share that same instance.
	 */
	public PublishTimeLimiter getExtraInfo() {
		if(extraInfo == null)
		{
			extraInfo = new PublishTimeLimiter();
		}
		return extraInfo;
	}
	
	public int getIsReplyDel() {
		return isReplyDel;
	}
	/**
	 * Only parseCommentList reads "is_reply_del"; the other parsers leave it at 0.
	 */
	public void setIsReplyDel(int isReplyDel) {
		this.isReplyDel = isReplyDel;
	}
	public int getMesId() {
		return mesId;
	}
	/**
	 * Read from "mes_id" by parseCommentsByKey and parseCommentList only.
	 */
	public void setMesId(int mesId) {
		this.mesId = mesId;
	}
	public String getBookTitle() {
		return bookTitle;
	}
	public void setBookTitle(String bookTitle) {
		this.bookTitle = bookTitle;
	}
	public int getBookType() {
		return bookType;
	}
	public void setBookType(int bookType) {
		this.bookType = bookType;
	}
	public int getReplyFloorId() {
		return replyFloorId;
	}
	public void setReplyFloorId(int replyFloorId) {
		this.replyFloorId = replyFloorId;
	}
	public int getReplyId() {
		return replyId;
	}
	public void setReplyId(int replyId) {
		this.replyId = replyId;
	}
	public int getReplyBookId() {
		return replyBookId;
	}
	public void setReplyBookId(int replyBookId) {
		this.replyBookId = replyBookId;
	}
	public int getReplyUserId() {
		return replyUserId;
	}
	public void setReplyUserId(int replyUserId) {
		this.replyUserId = replyUserId;
	}
	public String getReplyUsername() {
		return replyUsername;
	}
	public void setReplyUsername(String replyUsername) {
		this.replyUsername = replyUsername;
	}
	public long getReplyCreatedAt() {
		return replyCreatedAt;
	}
	public void setReplyCreatedAt(long replyCreatedAt) {
		this.replyCreatedAt = replyCreatedAt;
	}
	public String getReplyContent() {
		return replyContent;
	}
	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}
	public int getReplyReplyCount() {
		return replyReplyCount;
	}
	public void setReplyReplyCount(int replyReplyCount) {
		this.replyReplyCount = replyReplyCount;
	}
	public String getReplyHead() {
		return replyHead;
	}
	public void setReplyHead(String replyHead) {
		this.replyHead = replyHead;
	}
	/**
	 * Taken from the "vip" key inside "reply_data".
	 */
	public int getReplyVip() {
		return replyVip;
	}
	public void setReplyVip(int replyVip) {
		this.replyVip = replyVip;
	}
	/**
	 * Parsers set this only when "chapterid" is present, so an absent key and a null value both
	 * leave 0.
	 */
	public int getChapterId() {
		return chapterId;
	}
	public void setChapterId(int chapterId) {
		this.chapterId = chapterId;
	}
	public int getReplyUserType() {
		return replyUserType;
	}
	public void setReplyUserType(int replyUserType) {
		this.replyUserType = replyUserType;
	}
	public int getReply() {
		return reply;
	}
	public void setReply(int reply) {
		this.reply = reply;
	}
	public int getMediaType() {
		return mediaType;
	}
	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	/**
	 * Returns null when the JSON had no "user_auth_url" key, but "" when the key was present with
	 * a null value.
	 */
	public String getUserAuthUrl() {
		return userAuthUrl;
	}
	public void setUserAuthUrl(String userAuthUrl) {
		this.userAuthUrl = userAuthUrl;
	}
	
	/**
	 * Not stored: it is recomputed on every call from expLvId, which is 0 when the JSON had no
	 * "user_lv_title".
	 */
	public int getLevel(){
		return LevelIconUtils.getLevelIcon(expLvId);
	}
	
	
	/**
	 * Appends comments from the "data" array of data to comments without clearing the list. Each
	 * comment also carries the response-wide "comment_num" and, when present, its chapter name and
	 * thumb.
	 */
	public static void parseComments(List<Comment> comments, JSONObject data)
	{
		// Without a "data" key the method returns and leaves the list unchanged.
		if(data.has("data")){
			try {
				boolean end = false;
				if(!data.isNull("end"))
				{
					end = data.getInt("end") == 0 ? false : true;
				}
				
				// A non-numeric value here throws before any entry is read, so nothing is added.
				int commentNum = data.isNull("comment_num")?0:data.getInt("comment_num");
				int bookNum = data.isNull("book_num")?0:data.getInt("book_num");
				int allNum = data.isNull("all_num")?0:data.getInt("all_num");
				if(data.has("data")){
					JSONArray array = data.getJSONArray("data");
					for(int i = 0, length = array.length(); i < length; i++){
						JSONObject item = array.getJSONObject(i);
						Comment comment = new Comment();
						comment.setCommentNum(commentNum);
						
						// Missing or null ids become 0, and ids of 0 or below are skipped. For
						// example, ids null, -3 and 12 give one comment, the one with id 12.
						int  allCmtId = item.isNull("id")?0:item.getInt("id");
						if(allCmtId<1){
							continue;
						}
						comment.setCommentId(allCmtId);
						comment.setUserId(item.isNull("userid")?0:item.getInt("userid"));
						comment.setFloorId(item.isNull("floor_id")?0:item.getInt("floor_id"));
						comment.setTargetUserId(item.isNull("target_userid")?0:item.getInt("target_userid"));
						comment.setTargetUsername(item.isNull("target_username") ? "":item.getString("target_username"));
						comment.setUserType(item.isNull("user_type")?0:item.getInt("user_type"));
						comment.setUsername(item.isNull("username")?"":item.getString("username"));
						comment.setCreatedAt(item.isNull("creat_at")?0L:item.getLong("creat_at"));
						comment.setContent(StringUtils.formatText(item.isNull("content")?"":item.getString("content")));
						comment.setReplyCount(item.isNull("reply_count")?0:item.getInt("reply_count"));
						// The "" default matters because setHead rejects null.
						comment.setHead(item.isNull("head") ? "" : item.getString("head"));
						comment.setSupport(item.isNull("support") ? 0 : item.getInt("support"));
						comment.setAuthorUserId(item.isNull("author_userid") ? 0 : item.getInt("author_userid"));
						comment.setPraise(item.isNull("is_praise") ? 0 : item.getInt("is_praise"));
						comment.setBookId(item.isNull("bookid")?0:item.getInt("bookid"));
						
						comment.setTopIndex(item.isNull("top_index") ? 0 : item.getInt("top_index"));
						
						// When "user_lv_title" is absent, expLvId stays 0, and getLevel then works
						// from 0.
						if (!item.isNull("user_lv_title")) {
							JSONObject obj = item.getJSONObject("user_lv_title");
							comment.setExpLvId(obj.isNull("exp_lv_id") ? 0 : obj
									.getInt("exp_lv_id"));
						}
						
						// Checked with has rather than isNull, so a present key must hold an
						// object; a null value throws and ends parsing at this entry.
						if (item.has("cur_medal_data")) {
							JSONObject obj = item.getJSONObject("cur_medal_data");
							
							String fansName = obj.isNull("fans_name") ? "" : obj.getString("fans_name");
							int curTitle= obj.isNull("cur_title") ? 0 : obj.getInt("cur_title");
							int bookId = obj.isNull("book_id") ? 0 : obj.getInt("book_id");
							String medalUrl = obj.isNull("medal_url") ? "" : obj.getString("medal_url");
							
							// The bead is built only for a non-empty fans_name. For example,
							// fans_name "" with a medal_url set still leaves medalBead null.
							if(!TextUtils.isEmpty(fansName))
							{
								ZpFansMedalBead bead = new ZpFansMedalBead();
								bead.setFans_name(fansName);
								bead.setBook_id(bookId);
								bead.setCur_title(curTitle);
								bead.setMedal_url(medalUrl);
								
								comment.setMedalBead(bead);
							}
							
						}
						
						// Here "cur_title" is read as a string. Inside "cur_medal_data" the same
						// key name is read as an int.
						if (!item.isNull("user_title")) {
							JSONObject obj = item.getJSONObject("user_title");
							comment.setUserTitle(obj.isNull("cur_title") ? "" : obj.getString("cur_title"));
						}
						
						if(item.has("chapterid")){
							comment.setChapterId(item.isNull("chapterid")?0:item.getInt("chapterid"));
						}
						// When the key is absent, userAuthUrl stays null rather than "".
						if(item.has("user_auth_url")){
							comment.setUserAuthUrl(item.isNull("user_auth_url") ? "":item.getString("user_auth_url"));
						}
						comment.setFrom(item.isNull("from") ? "":item.getString("from"));
						
						// Only this parser reads "chapter_info"; both of its fields default to "".
						if (item.has("chapter_info")) {
							JSONObject obj = item.getJSONObject("chapter_info");
							comment.setChapterName(obj.isNull("name") ? "":obj.getString("name"));
							comment.setChapterThumb(obj.isNull("thumb") ? "":obj.getString("thumb"));
						}
						
						// Calling this twice on the same list keeps the earlier comments, so
						// duplicates are possible.
						comments.add(comment);
					}
				}
			} catch (JSONException e) {
				// The catch sits outside the loop: comments added before the bad entry remain,
				// later entries are dropped, and the caller gets no signal beyond the printed
				// trace.
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Reads the array stored under key, appending to comments without clearing it. The isAuthor
	 * flag is set from the key name, and "reply_data" is copied into the reply fields.
	 */
	public static void parseCommentsByKey(List<Comment> comments, JSONObject data, String key)
	{
		try {
			// A missing key adds nothing and raises no error.
			if (data.has(key)) {
				JSONArray array = data.getJSONArray(key);
				for(int i = 0, length = array.length(); i < length; i++){
					JSONObject item = array.getJSONObject(i);
					Comment comment = new Comment();
					
					// The flag depends only on the key name, so every comment from one call gets
					// the same value.
					if (key.equals("author_data")) {
						comment.setAuthor(true);
					}else {
						comment.setAuthor(false);
					}
					
					int  allCmtId = item.isNull("id")?0:item.getInt("id");
					if(allCmtId<1){
						continue;
					}
					comment.setCommentId(allCmtId);
					comment.setUserId(item.isNull("userid")?0:item.getInt("userid"));
					// "reply" and "mes_id" are per-entry values stored unchanged, defaulting to 0.
					comment.setReply(item.isNull("reply")?0:item.getInt("reply"));
					comment.setMesId(item.isNull("mes_id")?0:item.getInt("mes_id"));
					comment.setFloorId(item.isNull("floor_id")?0:item.getInt("floor_id"));
					comment.setTargetUserId(item.isNull("target_userid")?0:item.getInt("target_userid"));
					comment.setTargetUsername(item.isNull("target_username") ? "":item.getString("target_username"));
					comment.setUserType(item.isNull("user_type")?0:item.getInt("user_type"));
					if(item.has("user_auth_url")){
						comment.setUserAuthUrl(item.isNull("user_auth_url") ? "":item.getString("user_auth_url"));
					}
					comment.setSupport(item.isNull("support") ? 0 : item.getInt("support"));
					comment.setPraise(item.isNull("is_praise") ? 0 : item.getInt("is_praise"));
					comment.setUsername(item.isNull("username")?"":item.getString("username"));
					comment.setCreatedAt(item.isNull("creat_at")?0L:item.getLong("creat_at"));
					comment.setContent(StringUtils.formatText(item.isNull("content")?"":item.getString("content")));
					comment.setReplyCount(item.isNull("reply_count")?0:item.getInt("reply_count"));
					comment.setHead(item.isNull("head") ? "" : item.getString("head"));
					comment.setBookId(item.isNull("bookid")?0:item.getInt("bookid"));
					comment.setTopIndex(item.isNull("top_index") ? 0 : item.getInt("top_index"));
					
					if (!item.isNull("user_lv_title")) {
						JSONObject obj = item.getJSONObject("user_lv_title");
						comment.setExpLvId(obj.isNull("exp_lv_id") ? 0 : obj
								.getInt("exp_lv_id"));
					}
					
					if (item.has("cur_medal_data")) {
						JSONObject obj = item.getJSONObject("cur_medal_data");
						
						String fansName = obj.isNull("fans_name") ? "" : obj.getString("fans_name");
						int curTitle= obj.isNull("cur_title") ? 0 : obj.getInt("cur_title");
						int bookId = obj.isNull("book_id") ? 0 : obj.getInt("book_id");
						String medalUrl = obj.isNull("medal_url") ? "" : obj.getString("medal_url");
						
						if(!TextUtils.isEmpty(fansName))
						{
							ZpFansMedalBead bead = new ZpFansMedalBead();
							bead.setFans_name(fansName);
							bead.setBook_id(bookId);
							bead.setCur_title(curTitle);
							bead.setMedal_url(medalUrl);
							
							comment.setMedalBead(bead);
						}
						
					}
					
					if (!item.isNull("user_title")) {
						JSONObject obj = item.getJSONObject("user_title");
						comment.setUserTitle(obj.isNull("cur_title") ? "" : obj.getString("cur_title"));
					}
					
					if(item.has("chapterid")){
						comment.setChapterId(item.isNull("chapterid")?0:item.getInt("chapterid"));
					}
					
					comment.setFrom(item.isNull("from") ? "":item.getString("from"));
					
					// An absent or null "reply_data" leaves every reply field at its default. When
					// present, it must be an object, or getJSONObject throws and parsing stops.
					JSONObject reply = null;
					reply = item.isNull("reply_data")?null:item.getJSONObject("reply_data");
					if(reply != null){
						comment.setReplyId(reply.isNull("id")?0:reply.getInt("id"));
						comment.setReplyUserId(reply.isNull("userid")?0:reply.getInt("userid"));
						comment.setReplyFloorId(reply.isNull("floor_id")?0:reply.getInt("floor_id"));
						comment.setReplyUserType(reply.isNull("user_type")?0:reply.getInt("user_type"));
						comment.setReplyUsername(reply.isNull("username")?"":reply.getString("username"));
						comment.setReplyCreatedAt(reply.isNull("creat_at")?0L:reply.getLong("creat_at"));
						// The reply text goes through the same formatText step as the main
						// content.
						comment.setReplyContent(StringUtils.formatText(reply.isNull("content")?"":reply.getString("content")));
						comment.setReplyReplyCount(reply.isNull("reply_count")?0:reply.getInt("reply_count"));
						comment.setReplyHead(reply.isNull("head") ? "" : reply.getString("head"));
						comment.setReplyVip(reply.isNull("vip")?0:reply.getInt("vip"));
						comment.setReplyBookId(reply.isNull("bookid")?0:reply.getInt("bookid"));
					}
					
					// Appended after any earlier contents, as in parseComments.
					comments.add(comment);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	

	/**
	 * Replaces the list contents with the comments in the "data" array, reading the deletion flag,
	 * the message id and the reply snapshot.
	 */
	public static void parseCommentList(List<Comment> comments,JSONObject data){
		try {
			// The list is cleared before any parsing. A missing "data" key leaves it empty, and a
			// JSONException leaves only the entries parsed before the error, never the previous
			// contents.
			comments.clear();
			if(data.has("data")){
				JSONArray array = data.getJSONArray("data");
				for(int i = 0, length = array.length(); i < length; i++){
					JSONObject item = array.getJSONObject(i);
					Comment comment = new Comment();
					
					int  allCmtId = item.isNull("id")?0:item.getInt("id");
					if(allCmtId<1){
						continue;
					}
					comment.setCommentId(allCmtId);
					comment.setUserId(item.isNull("userid")?0:item.getInt("userid"));
					comment.setFloorId(item.isNull("floor_id")?0:item.getInt("floor_id"));
					comment.setAuthorUserId(item.isNull("author_userid") ? 0 : item.getInt("author_userid"));
					comment.setSupport(item.isNull("support") ? 0 : item.getInt("support"));
					comment.setUserType(item.isNull("user_type")?0:item.getInt("user_type"));
					if(item.has("user_auth_url")){
						comment.setUserAuthUrl(item.isNull("user_auth_url") ? "":item.getString("user_auth_url"));
					}
					comment.setUsername(item.isNull("username")?"":item.getString("username"));
					comment.setCreatedAt(item.isNull("creat_at")?0L:item.getLong("creat_at"));
					comment.setContent(StringUtils.formatText(item.isNull("content")?"":item.getString("content")));
					comment.setReplyCount(item.isNull("reply_count")?0:item.getInt("reply_count"));
					comment.setHead(item.isNull("head")?"":item.getString("head"));
					comment.setTopIndex(item.isNull("top_index")?0:item.getInt("top_index"));
					
					if (!item.isNull("user_lv_title")) {
						JSONObject obj = item.getJSONObject("user_lv_title");
						comment.setExpLvId(obj.isNull("exp_lv_id") ? 0 : obj
								.getInt("exp_lv_id"));
					}
					
					if (item.has("cur_medal_data")) {
						JSONObject obj = item.getJSONObject("cur_medal_data");
						
						String fansName = obj.isNull("fans_name") ? "" : obj.getString("fans_name");
						int curTitle= obj.isNull("cur_title") ? 0 : obj.getInt("cur_title");
						int bookId = obj.isNull("book_id") ? 0 : obj.getInt("book_id");
						String medalUrl = obj.isNull("medal_url") ? "" : obj.getString("medal_url");
						
						if(!TextUtils.isEmpty(fansName))
						{
							ZpFansMedalBead bead = new ZpFansMedalBead();
							bead.setFans_name(fansName);
							bead.setBook_id(bookId);
							bead.setCur_title(curTitle);
							bead.setMedal_url(medalUrl);
							
							comment.setMedalBead(bead);
						}
						
					}
					
					if (!item.isNull("user_title")) {
						JSONObject obj = item.getJSONObject("user_title");
						comment.setUserTitle(obj.isNull("cur_title") ? "" : obj.getString("cur_title"));
					}
					
					if(item.has("chapterid")){
						comment.setChapterId(item.isNull("chapterid")?0:item.getInt("chapterid"));
					}
					
					comment.setBookId(item.isNull("bookid")?0:item.getInt("bookid"));
					
					comment.setFrom(item.isNull("from") ? "":item.getString("from"));
					
					comment.setMesId(item.isNull("mes_id")?0:item.getInt("mes_id"));
					// "is_reply_del" is read only by this parser and defaults to 0.
					comment.setIsReplyDel(item.isNull("is_reply_del")?0:item.getInt("is_reply_del"));
					comment.setReply(item.isNull("reply")?0:item.getInt("reply"));
					
					JSONObject reply = null;
					reply = item.isNull("reply_data")?null:item.getJSONObject("reply_data");
					if(reply != null){
						comment.setReplyId(reply.isNull("id")?0:reply.getInt("id"));
						comment.setReplyUserId(reply.isNull("userid")?0:reply.getInt("userid"));
						comment.setReplyFloorId(reply.isNull("floor_id")?0:reply.getInt("floor_id"));
						comment.setReplyUserType(reply.isNull("user_type")?0:reply.getInt("user_type"));
						comment.setReplyUsername(reply.isNull("username")?"":reply.getString("username"));
						comment.setReplyCreatedAt(reply.isNull("creat_at")?0L:reply.getLong("creat_at"));
						comment.setReplyContent(StringUtils.formatText(reply.isNull("content")?"":reply.getString("content")));
						comment.setReplyReplyCount(reply.isNull("reply_count")?0:reply.getInt("reply_count"));
						comment.setReplyHead(reply.isNull("head")?"":reply.getString("head"));
						comment.setReplyVip(reply.isNull("vip")?0:reply.getInt("vip"));
						comment.setReplyBookId(reply.isNull("bookid")?0:reply.getInt("bookid"));
					}
					
					comments.add(comment);
				}
			}
		} catch (JSONException e) {
			// As in the other parsers, one malformed entry ends the loop and is only logged.
			e.printStackTrace();
		}
	}
}

/*
 * Models a page of comments: the outer object carries start, end, work_id and id with a list of
 * SquareCommentInfo, and each comment holds its own list of SquareCommentReply. Int fields such as
 * is_praise, is_author and is_active are turned into booleans by comparing with 1. Each comment
 * also keeps a private three-step status that setMore advances and that isShowMore, getShowSize
 * and getMoreText read to decide how many replies to show and which label the more control gets.
 */
package cn.qualelor.cartoon.bean;

import cn.qualelor.cartoon.helper.LevelIconUtils;
import cn.qualelor.cartoon.qcbean.LevelInfo;

import java.text.SimpleDateFormat;
import java.util.List;

public class SquareComment {
	public int start;
	public int end;
	public int work_id;
	public int id;
	public List<SquareCommentInfo> data;

	public static class SquareCommentInfo {
		public int target_userid;
		public String target_username;
		public String head;

		public String username;
		public int id;
		public int thid;
		public String content;
		public int userid;
		public int support;
		public int author_userid;
		/**
		 * Starts false; nothing in this class changes it.
		 */
		public boolean isHelightShow=false;
		
		public int master_type;
		public int is_praise;
		public int reply_id;
		public int is_author;
		public int user_type;
		public int floor_id;
		public int floor_end_id;
		public int reply_main_id;
		public int work_id;
		public boolean isActivte(){
			// Any value other than 1, including 0 or a negative, reads as inactive.
			return 1==is_active;
		}
		public ZpFansMedalBead cur_medal_data;
		public boolean isAuthor(){
			return 1==is_author;
		}
		public void setIs_praise(boolean b) {
			// Stores true as 1 and false as 0, so isPraise and getIsPraise read back the same
			// boolean.
			this.is_praise = b?1:0;
		}
		/**
		 * Ignores the object's own fields and only tests whether the argument equals 1.
		 */
		public boolean getIsPraise(int i){
			return 1==i;
		}
		public boolean getIsPraise(){
			return 1==is_praise;
		}
		public boolean isPraise(){
			return 1==is_praise;
		}
		public int user_auth_id;
		public int top_index;
		public LevelInfo user_lv_title;
		public String user_auth_url;
		public String getUser_auth_url() {
			return user_auth_url;
		}

		public void setUser_auth_url(String user_auth_url) {
			this.user_auth_url = user_auth_url;
		}

		public LevelInfo getUser_lv_title() {
			return user_lv_title;
		}

		public void setUser_lv_title(LevelInfo user_lv_title) {
			this.user_lv_title = user_lv_title;
		}
		public int reply_count;
		public String comment_pic_head;
		public int bookid;
		public List<WorkPic> comment_pic;
		public List<SquareCommentReply> comment_reply;
		public int is_active;
		public ZpFansMedalBead getCur_medal_data() {
			return cur_medal_data;
		}

		public void setCur_medal_data(ZpFansMedalBead cur_medal_data) {
			this.cur_medal_data = cur_medal_data;
		}

		public int m_floor_id;
		
		public String getFloor(){
			// Uses m_floor_id, not floor_id, and appends the character 楼; for m_floor_id 5 the
			// result is 5楼.
			return m_floor_id+"楼";
		}
		public int getMaster_type() {
			return master_type;
		}

		public void setMaster_type(int master_type) {
			this.master_type = master_type;
		}
		
		public String getTime(){
			// SimpleDateFormat.format receives creat_at as a Number and reads it as milliseconds
			// since the epoch, using the default time zone; a new formatter is built on each call.
			return new SimpleDateFormat("yyyy.MM.dd HH:mm").format(creat_at);
		}
		public List<SquareCommentReply> getReply(){
			return this.comment_reply;
		}
		public static final int MAX_SIZE_0 = 3;
		public static final int Max_SIZE_1 = 10;
		/**
		 * Moves status 0 to 1 and 1 to 2; at 2 the call does nothing, so repeated calls stop
		 * there.
		 */
		public void setMore(){
			if (status == STATUS_0) {
				status = STATUS_1;
			}else if (status == STATUS_1) {
				status = STATUS_2;
			}
		}
		public boolean isShowMore(){
			boolean b = false;
			if (this.comment_reply!=null) {
				// At status 0 more is offered when reply_count exceeds 3, otherwise only above 10;
				// for reply_count 7 this is true at status 0 and false after one setMore. A null
				// comment_reply gives false whatever reply_count is.
				b = status==STATUS_0 ? this.reply_count>MAX_SIZE_0 : this.reply_count>Max_SIZE_1;
			}
			return b;
		}
		public static final int STATUS_0 = 0;
		public static final int STATUS_1 = 1;
		public static final int STATUS_2 = 2;
		public int getStatus() {
			return status;
		}

		/**
		 * Returns the literals 3 and 10, matching MAX_SIZE_0 and Max_SIZE_1; the final 0 needs a
		 * status value that setMore never produces.
		 */
		public int getShowSize() {
			if (status == STATUS_0) {
				return 3;
			}
			if (status == STATUS_1 || status == STATUS_2) {
				return 10;
			}
			return 0;
		}
		/**
		 * Private with no setter, so only setMore changes it; a new comment starts at 0 and shows
		 * 3 replies.
		 */
		private int status = STATUS_0;
		public String getMoreText(){
			String str;
			if (status == STATUS_0) {
				str = "查看更多";
			}else if (status == STATUS_1) {
				str = "查看全部";
			}else {
				str = "查看全部";
			}
			
			return str;
		}
		public long creat_at;
		public int getVIP(int level) {
			// Uses none of this comment's data and hands the level straight to
			// LevelIconUtils.getLevelIcon.
			return LevelIconUtils.getLevelIcon(level);
		}

	}

	/**
	 * Mirrors many comment fields and applies the same compare-with-1 rule in isPraise, isAuthor
	 * and isActivte, but has no status or paging logic.
	 */
	public static class SquareCommentReply {

		public String target_username;
		public int reply_id;
		public int target_userid;
		public String head;
		public int is_praise;
		public int user_auth_id;
		public String user_auth_url;
		public int id;
		public int work_id;
		public int reply_main_id;
		public int support;
		public String content;
		public int user_type;
		public long creat_at;
		public int thid;
		public int userid;
		public int reply_count;
		public int floor_id;
		public int is_active;
		public int top_index;
		public int is_author;
		public String username;
		public String target_floor_id;
		public int floor_end_id;
		public boolean isPraise(){
			return 1==is_praise;
		}
		public boolean isAuthor(){
			return 1==is_author;
		}
		public boolean isActivte(){
			return 1==is_active;
		}
	}

}

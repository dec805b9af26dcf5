/*
 * Represents one row of a conversation list: the IM library's conversation type, user names, ids
 * and avatar, unread and mention counts, last message content and times, and the user's medal. It
 * also keeps UI selection state in three independent ints, selectType, delSelectType and
 * mySelectType, plus a letter string and a group member count. The two-argument selection
 * accessors choose between selectType and delSelectType by a type code. The one-argument accessors
 * reach each field directly.
 */
package cn.qualelor.cartoon.bean;

import io.rong.imlib.model.Conversation;

public class ZpSessionListBean {

	private Conversation.ConversationType conType;
	private String nickname;
	private String senderUserId;
	private String username;
	private int unreadMessageCount;
	/**
	 * updaTiem, receivedTime and sentTime are separate longs, each 0 until set; nothing here links
	 * them, so each must be filled on its own.
	 */
	private long updaTiem;
	private int mentionedCount;
	private String userid;
	private String head;
	private int is_auth;
	private String content;
	private long receivedTime;
	private long sentTime;

	private ZpFansMedalBead cur_medal_data;
	private String user_auth_url;

	public ZpFansMedalBead getCur_medal_data() {
		return cur_medal_data;
	}

	public void setCur_medal_data(ZpFansMedalBead cur_medal_data) {
		this.cur_medal_data = cur_medal_data;
	}

	public Conversation.ConversationType getConType() {
		return conType;
	}

	public void setConType(Conversation.ConversationType conType) {
		this.conType = conType;
	}

	public String getNickname() {
		return nickname;
	}

	public String getSenderUserId() {
		return senderUserId;
	}

	public void setSenderUserId(String senderUserId) {
		this.senderUserId = senderUserId;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public int getUnreadMessageCount() {
		return unreadMessageCount;
	}

	public void setUnreadMessageCount(int unreadMessageCount) {
		this.unreadMessageCount = unreadMessageCount;
	}

	public long getUpdaTiem() {
		return updaTiem;
	}

	public void setUpdaTiem(long updaTiem) {
		this.updaTiem = updaTiem;
	}

	public int getMentionedCount() {
		return mentionedCount;
	}

	public void setMentionedCount(int mentionedCount) {
		this.mentionedCount = mentionedCount;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public int getIs_auth() {
		return is_auth;
	}

	public void setIs_auth(int is_auth) {
		this.is_auth = is_auth;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getReceivedTime() {
		return receivedTime;
	}

	public void setReceivedTime(long receivedTime) {
		this.receivedTime = receivedTime;
	}

	public long getSentTime() {
		return sentTime;
	}

	public void setSentTime(long sentTime) {
		this.sentTime = sentTime;
	}


	private int selectType;//该值是添加好友的请求是否被点击状态，数字1是选中状态，数字2时说明未接受，数字3时说明被忽略
	private int delSelectType;//该值是删除会话列表的选择框是否被点击状态

	
	/**
	 * letter is public, so it can be read or written directly as well as through setLetter and
	 * getLetter.
	 */
	public String letter;

	public void setLetter(String letter) {
		this.letter = letter;
	}
	public String getLetter() {
		return letter;
	}
	
	/**
	 * A type of 1 selects delSelectType, and any other value, including 0 or 2, selects
	 * selectType. For example, after setSelectType(3, 1), getSelectType(1) returns 3.
	 */
	public int getSelectType(int type) {
		return type == 1 ? delSelectType : selectType;
	}

	/**
	 * Uses the same type rule as getSelectType(int), so a value stored with a given type is read
	 * back with that same type; setSelectType(2, 0) changes only selectType.
	 */
	public void setSelectType(int selectType, int type) {
		if (type == 1) {
			this.delSelectType = selectType;
		} else {
			this.selectType = selectType;
		}
	}

	public int getDelSelectType() {
		return delSelectType;
	}

	public void setDelSelectType(int delSelectType) {
		this.delSelectType = delSelectType;
	}

	public int getSelectType() {
		return selectType;
	}

	public void setSelectType(int selectType) {
		this.selectType = selectType;
	}


	public String getUser_auth_url() {
		return user_auth_url;
	}

	public void setUser_auth_url(String user_auth_url) {
		this.user_auth_url = user_auth_url;
	}
	
	/**
	 * 群聊、公众账号-会话列表使用
	 */
	private int mySelectType;

	public int getMySelectType() {
		return mySelectType;
	}

	public void setMySelectType(int mySelectType) {


		this.mySelectType = mySelectType;

	}

	/**
	 * 群聊使用-群聊人数
	 */
	private int people_num=0;

	public int getPeople_num() {
		return people_num;
	}

	public void setPeople_num(int people_num) {
		this.people_num = people_num;
	}
}

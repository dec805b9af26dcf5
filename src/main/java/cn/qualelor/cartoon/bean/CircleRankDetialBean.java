/*
 * Holds a set of circle counts (signs, works, tickets, rank, user tickets, comments and count) and
 * display strings, each with a getter and setter. Nothing here parses or derives values, so every
 * field stays 0 or null until it is set.
 */
package cn.qualelor.cartoon.bean;

public class CircleRankDetialBean {
	 /**
	  * Every field except hint has no access modifier, so other classes in
	  * cn.qualelor.cartoon.bean can read or write it directly without the setters.
	  */
	 int sign_num;
	 int works_num;
	 int ticket_num;
	 int rank_num;
	 int user_ticket;
	 int comment_num;
	 String cdn;
	 int count;
	 String circle_name;
	 String head_url;
	 private String hint;
	public String getHint() {
		return hint;
	}
	public void setHint(String hint) {
		this.hint = hint;
	}
	public int getSign_num() {
		return sign_num;
	}
	public void setSign_num(int sign_num) {
		this.sign_num = sign_num;
	}
	public int getWorks_num() {
		return works_num;
	}
	public void setWorks_num(int works_num) {
		this.works_num = works_num;
	}
	public int getComment_num() {
		return comment_num;
	}
	public void setComment_num(int comment_num) {
		this.comment_num = comment_num;
	}
	public int getUser_ticket() {
		return user_ticket;
	}
	public void setUser_ticket(int user_ticket) {
		this.user_ticket = user_ticket;
	}
	public int getRank_num() {
		return rank_num;
	}
	public void setRank_num(int rank_num) {
		this.rank_num = rank_num;
	}
	public String getCircle_name() {
		return circle_name;
	}
	public void setCircle_name(String circle_name) {
		this.circle_name = circle_name;
	}
	public String getHead_url() {
		return head_url;
	}
	public void setHead_url(String head_url) {
		this.head_url = head_url;
	}
	public int getTicket_num() {
		return ticket_num;
	}
	public void setTicket_num(int ticket_num) {
		this.ticket_num = ticket_num;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getCdn() {
		return cdn;
	}
	public void setCdn(String cdn) {
		this.cdn = cdn;
	}
	 
}

/*
 * One ranking row as public fields; contribute is kept as a string, not a number.
 */
package cn.qualelor.cartoon.bean;

public class CoinRankData {
	public String contribute;
	public String nickname;
	public int userid;
	public String head;
	public int book_id;
	public String cur_title;
	public String user_auth_url;
	public int title_id;
	public int rank_id;
}

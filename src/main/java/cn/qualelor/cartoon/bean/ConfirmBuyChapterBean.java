/*
 * Carries a chapter purchase request: the user, the list of chapter ids, an ident_type, a
 * once_purchase flag and a coin amount.
 */
package cn.qualelor.cartoon.bean;

import java.util.ArrayList;

public class ConfirmBuyChapterBean {

	private int userid;// 用户ID
	/**
	 * getCid returns null if no list was set, and the setter keeps the caller's list object, so
	 * later edits to that list show here.
	 */
	private ArrayList<Integer> cid;// 章节ID数组
	private int ident_type;
	private int once_purchase;// 是否一键购买
	private int coin;

	
	
	public ArrayList<Integer> getCid() {
		return cid;
	}

	public void setCid(ArrayList<Integer> cid) {
		this.cid = cid;
	}

	public int getIdent_type() {
		return ident_type;
	}

	public void setIdent_type(int ident_type) {
		this.ident_type = ident_type;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}
	
	public int getOnce_purchase() {
		return once_purchase;
	}

	public void setOnce_purchase(int once_purchase) {
		this.once_purchase = once_purchase;
	}
	public int getCoin() {
		return coin;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}
}

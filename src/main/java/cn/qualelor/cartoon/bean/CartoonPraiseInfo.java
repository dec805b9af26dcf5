/*
 * Holds a praise flag and the praise count, with the count kept as a String, not a number.
 */
package cn.qualelor.cartoon.bean;

public class CartoonPraiseInfo {

	private int is_praise;
	private String praise_num;

	public int getIs_praise() {
		return is_praise;
	}

	public void setIs_praise(int is_praise) {
		this.is_praise = is_praise;
	}

	public String getPraise_num() {
		return praise_num;
	}

	public void setPraise_num(String praise_num) {
		this.praise_num = praise_num;
	}
}

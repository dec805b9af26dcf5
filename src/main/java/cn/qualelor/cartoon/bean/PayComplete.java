/*
 * Carries the outcome of a completed top-up: user, payment channel, order and pre-payment ids, and
 * coin balances before and after. Amounts are strings, while userid and pay_type are ints. Each
 * method simply stores or returns one field.
 */
package cn.qualelor.cartoon.bean;

public class PayComplete {
    private int userid;//用户帐号
	/**
	 * Every coin amount here is a String, so arithmetic such as cur_coin minus coin needs parsing
	 * first; nothing in this class parses or validates the text.
	 */
	private String coin;//用户旧的金币
	private String price;//充值的金币数
	private String preid;//前端预支付ID
    private int pay_type;//支付渠道
	private String order;//订单号
	private String coin_extra; //用户旧的额外赠送的金币
	private String cur_coin;//充值后,当前身上金币
	private String cur_coin_extra;//充值后，当前身上额外赠送的金币
	/**
	 * cur_contribute is a String like the other balances; it is stored and returned unchanged.
	 */
	private String cur_contribute;

    public String getCur_coin() {
		return cur_coin;
	}
	public void setCur_coin(String cur_coin) {
		this.cur_coin = cur_coin;
	}
	public String getCur_contribute() {
		return cur_contribute;
	}
	public void setCur_contribute(String cur_contribute) {
		this.cur_contribute = cur_contribute;
	}
	public String getCur_coin_extra() {
		return cur_coin_extra;
	}
	public void setCur_coin_extra(String cur_coin_extra) {
		this.cur_coin_extra = cur_coin_extra;
	}
	public String getCoin() {
		return coin;
	}
	public void setCoin(String coin) {
		this.coin = coin;
	}
	public int getUserid() {
		return userid;
	}
	public void setUserid(int userid) {
		this.userid = userid;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getPreid() {
		return preid;
	}
	public void setPreid(String preid) {
		this.preid = preid;
	}
	public int getPay_type() {
		return pay_type;
	}
	public void setPay_type(int pay_type) {
		this.pay_type = pay_type;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public String getCoin_extra() {
		return coin_extra;
	}
	public void setCoin_extra(String coin_extra) {
		this.coin_extra = coin_extra;
	}
}

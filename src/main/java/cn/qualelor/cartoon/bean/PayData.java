/*
 * Holds payment data: amount and rate, callback URL, result, purchase count, auth code, a map of
 * extra rewards, user, pre-payment id, channel and order. Each method reads or writes one field
 * with no conversion or checking.
 */
package cn.qualelor.cartoon.bean;

import java.util.Map;

/**
 * 支付数据
 */
public class PayData {
	/**
	 * pay_amount and pay_rate are both strings, so any price derived from them has to be parsed
	 * outside this class; for example, a text value of "10" must become a number before it can be
	 * multiplied by the rate.
	 */
	private String pay_amount; //金币额
	private String pay_rate;//人民币汇率
	private String return_url;//支付回调地址
	private String result;//返回的结果
	private String buy_count;//购买的点券
	private String authcode;//充值成功后的认证码
	/**
	 * setExtra keeps the caller's map and getExtra returns that same map, so later edits on either
	 * side are seen here. The field is null until it is set.
	 */
	private Map<String,String> extra;//充值奖励
	private int userid;//用户ID
	private String preid; // 前端预支付ID
	//支付渠道
	private int pay_type; 
	private String order;// 预订单

	public String getPay_amount() {
		return pay_amount;
	}
	public void setPay_amount(String pay_amount) {
		this.pay_amount = pay_amount;
	}
	public String getPay_rate() {
		return pay_rate;
	}
	public void setPay_rate(String pay_rate) {
		this.pay_rate = pay_rate;
	}
	public String getReturn_url() {
		return return_url;
	}
	public void setReturn_url(String return_url) {
		this.return_url = return_url;
	}
	public String getAuthcode() {
		return authcode;
	}
	public void setAuthcode(String authcode) {
		this.authcode = authcode;
	}
	public Map<String, String> getExtra() {
		return extra;
	}
	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getBuy_count() {
		return buy_count;
	}
	public void setBuy_count(String buy_count) {
		this.buy_count = buy_count;
	}
	public int getUserid() {
		return userid;
	}
	public void setUserid(int userid) {
		this.userid = userid;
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
    
}

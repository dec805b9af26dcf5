/*
 * Public fields only, with no methods, so callers read and write each field directly.
 */
package cn.qualelor.cartoon.qcbean;

public class NovelAddCollect {
	public int bid;
	/**
	 * 收藏的漫画数量
	 */
	public int favorite_num;
	/**
	 * 推送
	 */
	public int push;
	public long adddate;
	public int coid;
	public int userid;
	public long hit_time;
}

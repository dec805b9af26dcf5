/*
 * Public-field holder with no methods, carrying only favorite_num and userid.
 */
package cn.qualelor.cartoon.qcbean;

public class NovelDeleteCollect {
	/**
	 * 收藏的漫画数量
	 */
	public int favorite_num;
	public int userid;
}

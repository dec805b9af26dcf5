/*
 * Public cid, works_id and userid fields returned by a collect request.
 */
package cn.qualelor.cartoon.bean;

/**
 * (返回结果)
 */
public class CollectResult {
	public int cid;
	public int works_id;
	public int userid;
}

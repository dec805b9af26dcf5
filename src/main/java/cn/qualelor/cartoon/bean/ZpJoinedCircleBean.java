/*
 * Read-only cid, head, name and an int is_master, which reads 0 unless filled in.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ZpJoinedCircleBean implements Serializable {

	private int cid;
	private String head;
	private String name;
	private int is_master;

	public int getCid() {
		return cid;
	}

	public String getHead() {
		return head;
	}

	public String getName() {
		return name;
	}

	public int getIs_master() {
		return is_master;
	}

}

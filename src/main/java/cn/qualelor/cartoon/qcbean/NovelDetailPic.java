/*
 * Plain holder for a range of image entries, with start and end bounds and a host string.
 */
package cn.qualelor.cartoon.qcbean;

import java.util.List;

public class NovelDetailPic {
	public int end;
	public int start;
	public int userid;
	public int id;
	public String src_host;
	public List<BookImageBean> data;
}

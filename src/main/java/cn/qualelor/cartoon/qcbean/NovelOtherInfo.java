/*
 * Plain holder for a list of detail entries, with paging bounds, a more flag and ids.
 */
package cn.qualelor.cartoon.qcbean;

import java.util.List;

public class NovelOtherInfo {
	public int type;
	public int start;
	public int end;
	public int more;
	public int bid;
	public int userid;
	public List<NovelDetailInfo> data;
}

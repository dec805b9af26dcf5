/*
 * Read-only list of PropsInfo entries, from the qcbean package, with a long time value.
 */
package cn.qualelor.cartoon.bean;

import cn.qualelor.cartoon.qcbean.PropsInfo;
import java.io.Serializable;
import java.util.List;

public class PropsListInfo implements Serializable {

	private List<PropsInfo> data;
	private long time;

	public List<PropsInfo> getData() {
		return data;
	}

	public long getTime() {
		return time;
	}

}

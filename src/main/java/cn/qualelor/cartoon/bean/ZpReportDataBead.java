/*
 * Read-only list of ZpReportListBead entries with an int end; getData may return null.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class ZpReportDataBead implements Serializable {

	private List<ZpReportListBead> data;
	private int end;

	public List<ZpReportListBead> getData() {
		return data;
	}

	public int getEnd() {
		return end;
	}

}

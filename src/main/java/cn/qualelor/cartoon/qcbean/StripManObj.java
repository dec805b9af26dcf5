package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;
import java.util.List;

/**
 * A StripManInfo list with an end value and a cdn string kept beside it, all read-only.
 */
public class StripManObj implements Serializable {

	private String cdn;
	private List<StripManInfo> data;
	private int end;

	public String getCdn() {
		return cdn;
	}

	public List<StripManInfo> getData() {
		return data;
	}

	public int getEnd() {
		return end;
	}

}

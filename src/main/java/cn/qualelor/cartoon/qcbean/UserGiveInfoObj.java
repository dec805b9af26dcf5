package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;
import java.util.List;

/**
 * A UserGiveInfo list bounded by start and end; fields are read-only and stay 0 or null when
 * absent.
 */
public class UserGiveInfoObj implements Serializable {

	private List<UserGiveInfo> data;
	private int end;
	private int start;

	public List<UserGiveInfo> getData() {
		return data;
	}

	public int getEnd() {
		return end;
	}

	public int getStart() {
		return start;
	}

}

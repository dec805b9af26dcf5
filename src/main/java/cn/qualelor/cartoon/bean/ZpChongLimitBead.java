/*
 * Read-only list of MList grants plus curtime. curtime is a String, while each grant's createtime
 * and endtime are long, so comparing them needs a parse first.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class ZpChongLimitBead implements Serializable {

	private List<MList> list;
	private String curtime;

	public List<MList> getList() {
		return list;
	}

	public String getCurtime() {
		return curtime;
	}

	/** One grant of time-limited coins: what it was for, when it was given and when it ends (seconds). */
	public static class MList implements Serializable {
		private String description;
		private long createtime;
		private long endtime;
		private int coin;

		public String getDescription() {
			return description;
		}

		public long getCreatetime() {
			return createtime;
		}

		public long getEndtime() {
			return endtime;
		}

		/**
		 * An int count per grant, 0 when unset; nothing here sums the list.
		 */
		public int getCoin() {
			return coin;
		}
	}

}

/*
 * Holds a list of history entries behind a getter and setter, with no checks and no copying.
 */
package cn.qualelor.cartoon.qcbean;

import java.util.List;

public class NovelReadhistoryInfo{
		private List<BookHistoryBean> data;

		public List<BookHistoryBean> getData() {
			return data;
		}

		public void setData(List<BookHistoryBean> data) {
			this.data = data;
		}
		

}

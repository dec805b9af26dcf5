package cn.qualelor.cartoon.qcbean;

import java.util.List;

/**
 * Wrapper whose data list holds the reading-history entries; it stays null until setData is
 * called.
 */
public class NovelReadhistoryInfo{
		private List<NovelReadhistory> data;

		public List<NovelReadhistory> getData() {
			return data;
		}

		public void setData(List<NovelReadhistory> data) {
			this.data = data;
		}
		

}

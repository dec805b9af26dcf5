/*
 * Holds a contribution ranking: every entry in all_rank, the caller's own entry in self_rank, and
 * an end value.
 */
package cn.qualelor.cartoon.bean;

import java.util.ArrayList;

public class ContributeBean {
	   int end;

	    ArrayList<ContributeItemBean> all_rank;
	    ContributeItemBean self_rank;
	    
		public ContributeItemBean getSelf_rank() {
			return self_rank;
		}

		public void setSelf_rank(ContributeItemBean self_rank) {
			this.self_rank = self_rank;
		}


		public ArrayList<ContributeItemBean> getAll_rank() {
			return all_rank;
		}

		public void setAll_rank(ArrayList<ContributeItemBean> all_rank) {
			this.all_rank = all_rank;
		}

		public int getEnd() {
			return end;
		}

		public void setEnd(int end) {
			this.end = end;
		}

	
}

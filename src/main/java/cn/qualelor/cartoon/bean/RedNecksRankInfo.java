package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable bean for a rank list; the field names follow the keys of the data it is filled
 * from.
 */
public class RedNecksRankInfo implements Serializable{

	public List<RedNecksInfo> redNeckInfo;
	public String end;
	public int start;
	/**
	 * @param redNeckInfo the redNeckInfo to set
	 */
	public void setRedNeckInfo(List<RedNecksInfo> redNeckInfo) {
		this.redNeckInfo = redNeckInfo;
	}
	/**
	 * @return the redNeckInfo
	 */
	public List<RedNecksInfo> getRedNeckInfo() {
		return redNeckInfo;
	}
	/**
	 * One ranked user; user_lv_title is also reachable through get/setLevelInfo.
	 */
	public static class RedNecksInfo implements Serializable {
		
		public String nickname;
		public String head;
		public int id;
		public int rank_num;
		public int userid;
		public LevelInfo user_lv_title;
		/**
		 * @param levelInfo the levelInfo to set
		 */
		public void setLevelInfo(LevelInfo levelInfo) {
			this.user_lv_title = levelInfo;
		}
		/**
		 * @param head the head to set
		 */
		public void setHead(String head) {
			this.head = head;
		}
		/**
		 * @return the head
		 */
		public String getHead() {
			return head;
		}
		/**
		 * @param nickname the nickname to set
		 */
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
		/**
		 * @return the nickname
		 */
		public String getNickname() {
			return nickname;
		}
		/**
		 * @param id the id to set
		 */
		public void setId(int id) {
			this.id = id;
		}
		/**
		 * @return the id
		 */
		public int getId() {
			return id;
		}
		/**
		 * @param rank_num the rank_num to set
		 */
		public void setRank_num(int rank_num) {
			this.rank_num = rank_num;
		}
		/**
		 * @return the rank_num
		 */
		public int getRank_num() {
			return rank_num;
		}
		/**
		 * @param userid the userid to set
		 */
		public void setUserid(int userid) {
			this.userid = userid;
		}
		/**
		 * @return the userid
		 */
		public int getUserid() {
			return userid;
		}
		public LevelInfo getLevelInfo() {
			return user_lv_title;
		}
		/**
		 * Non-static inner class, so creating one needs an enclosing RedNecksInfo instance.
		 */
		public class LevelInfo implements Serializable{
			
			/**
			 * @param exp_lv_id the exp_lv_id to set
			 */
			public void setExp_lv_id(int exp_lv_id) {
				this.exp_lv_id = exp_lv_id;
			}
			/**
			 * @return the exp_lv_id
			 */
			public int getExp_lv_id() {
				return exp_lv_id;
			}
			/**
			 * @param exp_lv_title the exp_lv_title to set
			 */
			public void setExp_lv_title(String exp_lv_title) {
				this.exp_lv_title = exp_lv_title;
			}
			/**
			 * @return the exp_lv_title
			 */
			public String getExp_lv_title() {
				return exp_lv_title;
			}
			public int exp_lv_id;
			public String exp_lv_title;
			
		}
	}
}

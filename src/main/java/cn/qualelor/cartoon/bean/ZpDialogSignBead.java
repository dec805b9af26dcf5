/*
 * Models a sign-in result: per-user counters, a list of reward entries and a score summary that
 * has its own reward list. There is no parsing code, so the fields are filled only through the
 * setters, each of which stores the given value or reference as is. The int counters start at 0,
 * and the lists and the nested object stay null until set. The nested classes are non-static, so
 * each Get_config or Get_score belongs to an enclosing ZpDialogSignBead and each Reward to an
 * enclosing Get_score, and must be created through that instance.
 */
package cn.qualelor.cartoon.bean;

import java.util.List;

public class ZpDialogSignBead {
	private int userid;
	private int supplement=0;
	private int sign_nums=0;
	private int get_item=0;
	private int get_coins=0;
	public int getGet_item() {
		return get_item;
	}
	public void setGet_item(int get_item) {
		this.get_item = get_item;
	}
	public int getGet_coins() {
		return get_coins;
	}
	public void setGet_coins(int get_coins) {
		this.get_coins = get_coins;
	}
	
	
	
	
	public int getUserid() {
		return userid;
	}
	public void setUserid(int userid) {
		this.userid = userid;
	}
	public int getSupplement() {
		return supplement;
	}
	public void setSupplement(int supplement) {
		this.supplement = supplement;
	}
	public int getSign_nums() {
		return sign_nums;
	}
	public void setSign_nums(int sign_nums) {
		this.sign_nums = sign_nums;
	}
	/**
	 * get_config stays null until setGet_config is called, so code that iterates it must check for
	 * null first.
	 */
	private List<Get_config> get_config;
	
	
	/**
	 * get_score likewise stays null until set. Its own get_item and get_coin counters are separate
	 * from this class's get_item and get_coins, and setting one pair does not change the other.
	 */
	private Get_score get_score;
	
	
	
	
	public List<Get_config> getGet_config() {
		return get_config;
	}
	public void setGet_config(List<Get_config> get_config) {
		this.get_config = get_config;
	}
	public Get_score getGet_score() {
		return get_score;
	}
	public void setGet_score(Get_score get_score) {
		this.get_score = get_score;
	}


	/**
	 * One reward entry in which every field is text, including number and period_of_validity, so
	 * any numeric use must parse them first. img_url and img_url2 are independent strings, each
	 * set by its own setter.
	 */
	public class Get_config{
		private String img_url;
		
		
		private String img_url2;
		
		public String getImg_url2() {
			return img_url2;
		}
		public void setImg_url2(String img_url2) {
			this.img_url2 = img_url2;
		}

		private String reward;
		private String number;
		private String period_of_validity;
		private String position;
		
		
		
		public String getReward() {
			return reward;
		}
		public void setReward(String reward) {
			this.reward = reward;
		}
		public String getNumber() {
			return number;
		}
		public void setNumber(String number) {
			this.number = number;
		}
		public String getPeriod_of_validity() {
			return period_of_validity;
		}
		public void setPeriod_of_validity(String period_of_validity) {
			this.period_of_validity = period_of_validity;
		}
		public String getPosition() {
			return position;
		}
		public void setPosition(String position) {
			this.position = position;
		}
		public String getImg_url() {
			return img_url;
		}
		public void setImg_url(String img_url) {
			this.img_url = img_url;
		}
		
	}
	
	
	/**
	 * Score summary: total_score, total_exp, record and the level fields are kept as text, while
	 * type, add_score, add_exp, get_item and get_coin are ints starting at 0 and time is a long
	 * starting at 0.
	 */
	public class Get_score{
		private String total_score;
		private String total_exp;
		private String record;
		private String exp_lv_id;
		private String exp_lv_title;
		private List<ZpDialogSignBead.Get_score.Reward> reward;
		private int type=0;
		private int add_score=0;
		private int get_item=0;
		private int get_coin=0;
		
		public int getGet_item() {
			return get_item;
		}
		public void setGet_item(int get_item) {
			this.get_item = get_item;
		}
		public int getGet_coin() {
			return get_coin;
		}
		public void setGet_coin(int get_coin) {
			this.get_coin = get_coin;
		}
		public int getType() {
			return type;
		}
		public void setType(int type) {
			this.type = type;
		}
		public int getAdd_score() {
			return add_score;
		}
		public void setAdd_score(int add_score) {
			this.add_score = add_score;
		}
		private int add_exp=0;
		
		public int getAdd_exp() {
			return add_exp;
		}
		public void setAdd_exp(int add_exp) {
			this.add_exp = add_exp;
		}
		private long time;
		
		public long getTime() {
			return time;
		}
		public void setTime(long time) {
			this.time = time;
		}
		public String getTotal_score() {
			return total_score;
		}
		public void setTotal_score(String total_score) {
			this.total_score = total_score;
		}
		public String getTotal_exp() {
			return total_exp;
		}
		public void setTotal_exp(String total_exp) {
			this.total_exp = total_exp;
		}
		public String getRecord() {
			return record;
		}
		public void setRecord(String record) {
			this.record = record;
		}
		public String getExp_lv_id() {
			return exp_lv_id;
		}
		public void setExp_lv_id(String exp_lv_id) {
			this.exp_lv_id = exp_lv_id;
		}
		public String getExp_lv_title() {
			return exp_lv_title;
		}
		public void setExp_lv_title(String exp_lv_title) {
			this.exp_lv_title = exp_lv_title;
		}

		public List<ZpDialogSignBead.Get_score.Reward> getReward() {
			return reward;
		}
		public void setReward(List<ZpDialogSignBead.Get_score.Reward> reward) {
			this.reward = reward;
		}

		/**
		 * Reward has no access modifier, so only code in this package can name it, even though
		 * getReward and setReward are public; each entry pairs an int type with an int value.
		 */
		class Reward{
			private int type;
			private int value;
			public int getType() {
				return type;
			}
			public void setType(int type) {
				this.type = type;
			}
			public int getValue() {
				return value;
			}
			public void setValue(int value) {
				this.value = value;
			}
			
		}
		
	}
	
	
	
	
}

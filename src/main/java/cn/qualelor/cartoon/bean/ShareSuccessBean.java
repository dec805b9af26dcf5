package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ShareSuccessBean implements Serializable {

	private ShareSuccessBean.ShareSuccess get_score;
	private int get_coins;

	public ShareSuccessBean.ShareSuccess getGet_score() {
		return get_score;
	}

	public int getGet_coins() {
		return get_coins;
	}


	public static class ShareSuccess implements Serializable {

		private int exp_lv_id;

		public int getExp_lv_id() {
			return exp_lv_id;
		}

	}
}

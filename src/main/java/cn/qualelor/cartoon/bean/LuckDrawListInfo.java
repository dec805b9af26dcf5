/*
 * Read-only prize name and number strings plus win_list, a raw List whose entries have no declared
 * type and must be cast.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class LuckDrawListInfo implements Serializable {

	private String prize_name;
	private String prize_num;
	private List win_list;

	public String getPrize_name() {
		return prize_name;
	}

	public String getPrize_num() {
		return prize_num;
	}

	public List getWin_list() {
		return win_list;
	}

}

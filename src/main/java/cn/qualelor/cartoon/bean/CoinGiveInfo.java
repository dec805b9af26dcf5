/*
 * Groups an int luckdraw value, a nested LuckDrawInfo, an int contribute and a list of CoinGive
 * entries, all exposed through getters only.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class CoinGiveInfo implements Serializable {

	private int luckdraw;
	private LuckDrawInfo luckdraw_info;
	private int contribute;
	private List<CoinGive> data;

	public int getLuckdraw() {
		return luckdraw;
	}

	public LuckDrawInfo getLuckdraw_info() {
		return luckdraw_info;
	}

	public int getContribute() {
		return contribute;
	}

	public List<CoinGive> getData() {
		return data;
	}

}

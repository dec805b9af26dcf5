/*
 * Supplies the Gson generic type List<CardHistoryInfo> for parsing card history; the fragment
 * passed in is only stored.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.bean.CardHistoryInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CardHistoryType extends TypeToken<List<CardHistoryInfo>> {
	
	final CardHistoryFragment fragment;
	
	CardHistoryType(CardHistoryFragment fragment) {
		this.fragment = fragment;
	}
}

/*
 * Gson type capture: subclassing TypeToken keeps ArrayList<DanmuBean> readable at runtime for
 * fromJson.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.DanmuBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class DanmuListTypeToken extends TypeToken<ArrayList<DanmuBean>> {

	private final DanmuSaveRunnable owner;

	DanmuListTypeToken(DanmuSaveRunnable owner) {
		this.owner = owner;
	}
}

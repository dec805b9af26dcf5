/*
 * Captures ArrayList<ZpChineseCountryBead> at runtime so Gson can build that list, and holds the
 * creating JsonUtils.
 */
package cn.qualelor.cartoon.common;

import cn.qualelor.cartoon.bean.ZpChineseCountryBead;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ChineseCountryListTypeToken extends TypeToken<ArrayList<ZpChineseCountryBead>> {
	final JsonUtils owner;
	ChineseCountryListTypeToken(JsonUtils owner) {
		this.owner = owner;
	}
}

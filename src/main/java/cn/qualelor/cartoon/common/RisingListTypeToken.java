/*
 * Captures LinkedList<ZpRisingBean> at runtime for Gson, and holds the JsonUtils that created it.
 */
package cn.qualelor.cartoon.common;

import cn.qualelor.cartoon.bean.ZpRisingBean;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

class RisingListTypeToken extends TypeToken<LinkedList<ZpRisingBean>> {
	final JsonUtils owner;
	RisingListTypeToken(JsonUtils owner) {
		this.owner = owner;
	}
}

/*
 * Captures LinkedList<AdItem> at runtime for Gson, and holds the JsonUtils that created it.
 */
package cn.qualelor.cartoon.common;

import cn.qualelor.cartoon.model.AdItem;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

class ItemBeanListTypeToken extends TypeToken<LinkedList<AdItem>> {
	final JsonUtils owner;
	ItemBeanListTypeToken(JsonUtils owner) {
		this.owner = owner;
	}
}

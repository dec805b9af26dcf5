/*
 * Subclassing TypeToken keeps the generic argument in the superclass signature, so getType() on an
 * instance gives Gson the full list type.
 */
package cn.qualelor.cartoon.common;

import cn.qualelor.cartoon.bean.ZpHotWeeksBead;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

/**
 * Gives Gson LinkedList<ZpHotWeeksBead> at runtime. owner is unused.
 */
class HotWeeksListType extends TypeToken<LinkedList<ZpHotWeeksBead>> {
	final JsonUtils owner;
	HotWeeksListType(JsonUtils owner) {
		this.owner = owner;
	}
}

/*
 * Subclassing TypeToken keeps the generic argument in the superclass signature, so getType() on an
 * instance gives Gson the full list type.
 */
package cn.qualelor.cartoon.common;

import cn.qualelor.cartoon.bean.ZpMainRecommenWorksBean.MyAreaData;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

/**
 * Gives Gson LinkedList<MyAreaData> at runtime. owner is unused.
 */
class MyAreaListType extends TypeToken<LinkedList<MyAreaData>> {
	final JsonUtils owner;
	MyAreaListType(JsonUtils owner) {
		this.owner = owner;
	}
}

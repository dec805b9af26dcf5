/*
 * A TypeToken subclass whose generic superclass records List<MainAdvertiseBead>. Erasure would
 * otherwise lose that type, and keeping it lets Gson build a list of that element type.
 */
package cn.qualelor.cartoon.common;

import cn.qualelor.cartoon.bean.MainAdvertiseBead;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gives Gson List<MainAdvertiseBead> at runtime. owner is unused.
 */
class AdvertiseListType extends TypeToken<List<MainAdvertiseBead>> {
	final JsonUtils owner;
	/**
	 * Stores the JsonUtils reference it is given. The constructor is package-private, so only
	 * classes in this package can create one.
	 */
	AdvertiseListType(JsonUtils owner) {
		this.owner = owner;
	}
}

/*
 * Captures ArrayList<CircleDetailPostInfo> at runtime so Gson can build that list, and holds the
 * creating JsonUtils.
 */
package cn.qualelor.cartoon.common;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CircleDetailPostListTypeToken extends TypeToken<ArrayList<CircleDetailPostInfo>> {
	final JsonUtils owner;
	CircleDetailPostListTypeToken(JsonUtils owner) {
		this.owner = owner;
	}
}

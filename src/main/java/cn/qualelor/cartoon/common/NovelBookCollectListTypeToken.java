/*
 * Captures LinkedList<NovelBookCollect> at runtime so Gson can build that list, and holds the
 * creating JsonUtils.
 */
package cn.qualelor.cartoon.common;

import cn.qualelor.cartoon.qcbean.NovelBookCollect;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

class NovelBookCollectListTypeToken extends TypeToken<LinkedList<NovelBookCollect>> {
	final JsonUtils owner;
	NovelBookCollectListTypeToken(JsonUtils owner) {
		this.owner = owner;
	}
}

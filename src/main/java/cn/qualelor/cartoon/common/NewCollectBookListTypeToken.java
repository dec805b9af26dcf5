/*
 * Captures LinkedList<NewCollectBook> at runtime so Gson can build that list, and holds the
 * creating JsonUtils.
 */
package cn.qualelor.cartoon.common;

import cn.qualelor.cartoon.bean.NewCollectBook;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

class NewCollectBookListTypeToken extends TypeToken<LinkedList<NewCollectBook>> {
	final JsonUtils owner;
	NewCollectBookListTypeToken(JsonUtils owner) {
		this.owner = owner;
	}
}

/*
 * Captures LinkedList<String> at runtime for Gson, and holds the creating JsonUtils.
 */
package cn.qualelor.cartoon.common;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

class StringListTypeToken extends TypeToken<LinkedList<String>> {
	final JsonUtils owner;
	StringListTypeToken(JsonUtils owner) {
		this.owner = owner;
	}
}

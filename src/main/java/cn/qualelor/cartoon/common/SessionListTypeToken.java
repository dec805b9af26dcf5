/*
 * Captures LinkedList<ZpSessionListBean> at runtime for Gson, and holds the JsonUtils that created
 * it.
 */
package cn.qualelor.cartoon.common;

import cn.qualelor.cartoon.bean.ZpSessionListBean;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

class SessionListTypeToken extends TypeToken<LinkedList<ZpSessionListBean>> {
	final JsonUtils owner;
	SessionListTypeToken(JsonUtils owner) {
		this.owner = owner;
	}
}

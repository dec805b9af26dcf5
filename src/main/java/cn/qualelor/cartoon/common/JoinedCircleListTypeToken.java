/*
 * Captures LinkedList<ZpJoinedCircleBean> at runtime so Gson can build that list, and holds the
 * creating JsonUtils.
 */
package cn.qualelor.cartoon.common;

import cn.qualelor.cartoon.bean.ZpJoinedCircleBean;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

class JoinedCircleListTypeToken extends TypeToken<LinkedList<ZpJoinedCircleBean>> {
	final JsonUtils owner;
	JoinedCircleListTypeToken(JsonUtils owner) {
		this.owner = owner;
	}
}

/*
 * Captures ArrayList<ZpThumbUpBean> at runtime for Gson, and holds the JsonUtils that created it.
 */
package cn.qualelor.cartoon.common;

import cn.qualelor.cartoon.bean.ZpThumbUpBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ThumbUpListTypeToken extends TypeToken<ArrayList<ZpThumbUpBean>> {
	final JsonUtils owner;
	ThumbUpListTypeToken(JsonUtils owner) {
		this.owner = owner;
	}
}

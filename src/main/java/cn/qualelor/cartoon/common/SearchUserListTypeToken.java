/*
 * Captures ArrayList<ZpSearchUserBean> at runtime for Gson, and holds the JsonUtils that created
 * it.
 */
package cn.qualelor.cartoon.common;

import cn.qualelor.cartoon.bean.ZpSearchUserBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SearchUserListTypeToken extends TypeToken<ArrayList<ZpSearchUserBean>> {
	final JsonUtils owner;
	SearchUserListTypeToken(JsonUtils owner) {
		this.owner = owner;
	}
}

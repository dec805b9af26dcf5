/*
 * Gson type token for CollRecomInfo, so a parser can recover that type at runtime; the fragment
 * reference is only stored.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.bean.CollRecomInfo;

import com.google.gson.reflect.TypeToken;

class CollRecomTypeToken extends TypeToken<CollRecomInfo> {
	final FavorFragment fragment;

	CollRecomTypeToken(FavorFragment fragment) {
		this.fragment = fragment;
	}
}

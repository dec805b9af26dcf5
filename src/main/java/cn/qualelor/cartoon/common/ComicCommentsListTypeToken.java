/*
 * Captures ArrayList<ZpComicCommentsRequerBead> at runtime so Gson can build that list, and holds
 * the creating JsonUtils.
 */
package cn.qualelor.cartoon.common;

import cn.qualelor.cartoon.bean.ZpComicCommentsRequerBead;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ComicCommentsListTypeToken extends TypeToken<ArrayList<ZpComicCommentsRequerBead>> {
	final JsonUtils owner;
	ComicCommentsListTypeToken(JsonUtils owner) {
		this.owner = owner;
	}
}

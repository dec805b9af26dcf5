/*
 * Captures the generic type LinkedList<ZpAnnouncementComicBead> at runtime for Gson, and holds the
 * JsonUtils that created it.
 */
package cn.qualelor.cartoon.common;

import cn.qualelor.cartoon.bean.ZpAnnouncementComicBead;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

class AnnouncementComicListTypeToken extends TypeToken<LinkedList<ZpAnnouncementComicBead>> {
	final JsonUtils owner;
	AnnouncementComicListTypeToken(JsonUtils owner) {
		this.owner = owner;
	}
}

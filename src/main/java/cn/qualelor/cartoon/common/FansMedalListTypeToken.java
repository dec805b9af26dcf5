/*
 * Captures ArrayList<ZpFansMedalBead> at runtime so Gson can build that list, and holds the
 * creating JsonUtils.
 */
package cn.qualelor.cartoon.common;

import cn.qualelor.cartoon.bean.ZpFansMedalBead;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class FansMedalListTypeToken extends TypeToken<ArrayList<ZpFansMedalBead>> {
	final JsonUtils owner;
    
    FansMedalListTypeToken(JsonUtils owner) {
        this.owner = owner;
    }
}

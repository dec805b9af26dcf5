/*
 * Captures the generic type List of MIneLevel so Gson can parse the level array inside
 * LevelResponseCallback's reply.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.qcbean.MIneLevel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class LevelListTypeToken extends TypeToken<List<MIneLevel>> {
    final LevelResponseCallback owner;

    LevelListTypeToken(LevelResponseCallback owner) {
        super();
        this.owner = owner;
    }
}

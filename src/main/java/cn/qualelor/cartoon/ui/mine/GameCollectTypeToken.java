/*
 * TypeToken for List<MyCollect> that PersonalHomeInfoRequest uses to parse the "game" array; its
 * parent reference is only stored.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.qcbean.MyCollect;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * TypeToken for game collection list
 */
class GameCollectTypeToken extends TypeToken<List<MyCollect>> {

    final PersonalHomeInfoRequest parent;

    GameCollectTypeToken(PersonalHomeInfoRequest parent) {
        super();
        this.parent = parent;
    }
}

/*
 * TypeToken for List<MyCollect> that PersonalHomeInfoRequest uses to parse the "favoriteG" array;
 * its parent reference is only stored.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.qcbean.MyCollect;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * TypeToken for favorite group list
 */
class FavoriteGroupTypeToken extends TypeToken<List<MyCollect>> {

    final PersonalHomeInfoRequest parent;

    FavoriteGroupTypeToken(PersonalHomeInfoRequest parent) {
        super();
        this.parent = parent;
    }
}

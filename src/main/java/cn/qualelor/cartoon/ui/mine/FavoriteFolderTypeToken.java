/*
 * TypeToken for List<MyCollect> that PersonalHomeInfoRequest uses to parse the "favoriteF" array;
 * its parent reference is only stored.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.qcbean.MyCollect;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * TypeToken for favorite folder list
 */
class FavoriteFolderTypeToken extends TypeToken<List<MyCollect>> {

    final PersonalHomeInfoRequest parent;

    FavoriteFolderTypeToken(PersonalHomeInfoRequest parent) {
        super();
        this.parent = parent;
    }
}

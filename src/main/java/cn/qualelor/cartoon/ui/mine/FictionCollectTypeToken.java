/*
 * TypeToken for List<MyCollect> that PersonalHomeInfoRequest uses to parse the "fiction" array;
 * its parent reference is only stored.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.qcbean.MyCollect;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * TypeToken for fiction collection list
 */
class FictionCollectTypeToken extends TypeToken<List<MyCollect>> {

    final PersonalHomeInfoRequest parent;

    FictionCollectTypeToken(PersonalHomeInfoRequest parent) {
        super();
        this.parent = parent;
    }
}

/*
 * A Gson type token that keeps NovCollRecomInfo as the target type for parsing. It holds the
 * fragment it was built with.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.bean.NovCollRecomInfo;

import com.google.gson.reflect.TypeToken;

class NovCollRecomTypeToken extends TypeToken<NovCollRecomInfo> {
    final NovelCollectFragment fragment;

    NovCollRecomTypeToken(NovelCollectFragment novelCollectFragment) {
        this.fragment = novelCollectFragment;
    }
}

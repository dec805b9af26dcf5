/*
 * Gson type token for BaseBean<NovelCollectInfo>, written as a subclass so the nested generic type
 * survives erasure; the fragment field is only stored.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.NovelCollectInfo;

import com.google.gson.reflect.TypeToken;

class TaNovelCollectTypeToken extends TypeToken<BaseBean<NovelCollectInfo>> {
    final TaNovelCollectFragment fragment;

    TaNovelCollectTypeToken(TaNovelCollectFragment fragment) {
        this.fragment = fragment;
    }
}

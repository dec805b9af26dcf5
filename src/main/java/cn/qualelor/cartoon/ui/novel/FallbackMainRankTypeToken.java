/*
 * Captures BaseBean of MainRank as a Gson type; the rank fragment uses it when parsing cached rank
 * JSON offline.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.MainRank;

import com.google.gson.reflect.TypeToken;

class FallbackMainRankTypeToken extends TypeToken<BaseBean<MainRank>> {
    final NovelRankFragment fragment;

    FallbackMainRankTypeToken(NovelRankFragment fragment) {
        this.fragment = fragment;
    }
}

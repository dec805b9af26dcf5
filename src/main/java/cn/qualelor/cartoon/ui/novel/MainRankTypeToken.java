/*
 * Captures BaseBean of MainRank as a Gson type; it is given to the rank fragment's network request
 * to parse the rank response.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.MainRank;

import com.google.gson.reflect.TypeToken;

class MainRankTypeToken extends TypeToken<BaseBean<MainRank>> {
    final NovelRankFragment fragment;

    MainRankTypeToken(NovelRankFragment fragment) {
        this.fragment = fragment;
    }
}

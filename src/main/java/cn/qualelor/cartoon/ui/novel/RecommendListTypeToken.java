/*
 * Captures JsonBaseBean of ArrayList of NovelDetailInfo as a Gson type for parsing recommended
 * book lists; the stored activity plays no part in the type.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.qcbean.JsonBaseBean;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class RecommendListTypeToken extends TypeToken<JsonBaseBean<ArrayList<NovelDetailInfo>>> {
    final NovelRecommendActivity activity;

    RecommendListTypeToken(NovelRecommendActivity activity) {
        this.activity = activity;
    }
}

/*
 * Captures JsonBaseBean<ArrayList<NovelDetailInfo>> as a runtime type for Gson, because
 * subclassing TypeToken keeps the nested type arguments that erasure would drop.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.qcbean.JsonBaseBean;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 详情列表类型
 */
class DetailListTypeToken1 extends TypeToken<JsonBaseBean<ArrayList<NovelDetailInfo>>> {
    final NovelRecommendFragment outer;

    DetailListTypeToken1(NovelRecommendFragment outer){
        this.outer = outer;
    }
}

/*
 * Captures JsonBaseBean<ArrayList<NovelDetailInfo>> for Gson deserialization; as a TypeToken
 * subclass it keeps the generic arguments that erasure removes from class literals.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.qcbean.JsonBaseBean;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 详情列表类型
 */
class DetailListTypeToken11 extends TypeToken<JsonBaseBean<ArrayList<NovelDetailInfo>>> {
    final NovelRecommendFragment outer;

    DetailListTypeToken11(NovelRecommendFragment outer){
        this.outer = outer;
    }
}

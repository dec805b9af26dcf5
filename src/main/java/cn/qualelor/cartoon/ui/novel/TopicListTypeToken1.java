/*
 * Captures BaseBean<ArrayList<NovelTopicInfo>> as a runtime type for Gson, because subclassing
 * TypeToken keeps the nested type arguments that erasure would drop.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.NovelTopicInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 专题类型
 */
class TopicListTypeToken1 extends TypeToken<BaseBean<ArrayList<NovelTopicInfo>>> {
    final NovelRecommendFragment outer;

    TopicListTypeToken1(NovelRecommendFragment outer){
        this.outer = outer;
    }
}

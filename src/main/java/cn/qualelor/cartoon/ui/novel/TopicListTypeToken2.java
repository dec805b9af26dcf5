/*
 * Lets Gson deserialize into BaseBean<ArrayList<NovelTopicInfo>>; extending TypeToken keeps
 * generic arguments that a class literal loses to erasure.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.NovelTopicInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 专题列表类型
 */
class TopicListTypeToken2 extends TypeToken<BaseBean<ArrayList<NovelTopicInfo>>> {
    final NovelRecommendFragment outer;

    TopicListTypeToken2(NovelRecommendFragment outer){
        this.outer = outer;
    }
}

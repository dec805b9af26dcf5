/*
 * Gives Gson the full type BaseBean<ArrayList<NovelRecommendTitleInfo>> at runtime, which a plain
 * class literal cannot express because of erasure.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.NovelRecommendTitleInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 推荐标题列表类型
 */
class RecommendTitleTypeToken2 extends TypeToken<BaseBean<ArrayList<NovelRecommendTitleInfo>>> {
    final NovelRecommendFragment outer;

    RecommendTitleTypeToken2(NovelRecommendFragment outer){
        this.outer = outer;
    }
}

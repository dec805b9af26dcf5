package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.CategroyHotObj;

import com.google.gson.reflect.TypeToken;

/**
 * 热门分类类型
 */
class HotTagTypeToken extends TypeToken<BaseBean<CategroyHotObj>> {
    final NovelRecommendFragment outer;

    HotTagTypeToken(NovelRecommendFragment outer){
        this.outer = outer;
    }
}

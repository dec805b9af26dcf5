package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.hitTimeInfo;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for BaseBean of hitTimeInfo; the fragment field is not read.
 */
class HitTimeBeanType extends TypeToken<BaseBean<hitTimeInfo>>{
    
    final NovelCollectFragment fragment;
    
    HitTimeBeanType(NovelCollectFragment fragment) {
        super();
        this.fragment = fragment;
    }
}

package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.HitTimeInfo;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for BaseBean of HitTimeInfo; the fragment field is not read.
 */
class HitTimeBeanType extends TypeToken<BaseBean<HitTimeInfo>>{
    
    final NovelCollectFragment fragment;
    
    HitTimeBeanType(NovelCollectFragment fragment) {
        super();
        this.fragment = fragment;
    }
}

package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.NovelCollectInfo;

import com.google.gson.reflect.TypeToken;

/** 收藏数据类型*/
final class CollectInfoType extends TypeToken<BaseBean<NovelCollectInfo>> {

}

package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.NovelUpdateTimeObj;

import com.google.gson.reflect.TypeToken;

/** 更新时间类型*/
final class UpdateTimeType extends TypeToken<BaseBean<NovelUpdateTimeObj>> {
}

package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.NovelReadhistoryInfo;

import com.google.gson.reflect.TypeToken;

/** 阅读历史类型*/
final class ReadHistoryType extends TypeToken<BaseBean<NovelReadhistoryInfo>> {

}

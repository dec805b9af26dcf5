/*
 * Gives Gson the generic type BaseBean of ArrayList of NovelTopicInfo when
 * ScrollImageHolder.loadFromCache decodes cached JSON, captured by subclassing TypeToken.
 */
package cn.qualelor.cartoon.home;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.NovelTopicInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ScrollImageTypeTokenB extends TypeToken<BaseBean<ArrayList<NovelTopicInfo>>> {
    final ScrollImageHolder holder;

    ScrollImageTypeTokenB(ScrollImageHolder holder) {
        this.holder = holder;
    }
}

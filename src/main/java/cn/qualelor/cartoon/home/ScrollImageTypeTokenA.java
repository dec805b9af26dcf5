/*
 * Gives Gson the generic type BaseBean of ArrayList of NovelTopicInfo for
 * ScrollImageDataCallback.parseBody, captured by subclassing TypeToken.
 */
package cn.qualelor.cartoon.home;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.NovelTopicInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ScrollImageTypeTokenA extends TypeToken<BaseBean<ArrayList<NovelTopicInfo>>> {
    final ScrollImageDataCallback holder;

    ScrollImageTypeTokenA(ScrollImageDataCallback holder) {
        this.holder = holder;
    }
}

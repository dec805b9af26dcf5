/*
 * Gson TypeToken subclass whose generic superclass carries BaseBean<List<NovelHotSearch>> for
 * parsing hot-search responses. The activity field does not affect the captured type.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.NovelHotSearch;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class HotSearchListType extends TypeToken<BaseBean<List<NovelHotSearch>>> {
    final NovelSearchContentActivity activity;

    HotSearchListType(NovelSearchContentActivity novelSearchContentActivity) {
        this.activity = novelSearchContentActivity;
    }
}

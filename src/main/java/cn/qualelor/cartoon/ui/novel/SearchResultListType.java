/*
 * Gson TypeToken subclass carrying BaseBean<NovelBookCategroyObj> for parsing search result pages.
 * The activity field has no effect on the captured type.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.NovelBookCategroyObj;

import com.google.gson.reflect.TypeToken;

class SearchResultListType extends TypeToken<BaseBean<NovelBookCategroyObj>> {
    final NovelSearchResultActivity activity;

    SearchResultListType(NovelSearchResultActivity novelSearchResultActivity) {
        this.activity = novelSearchResultActivity;
    }
}

/*
 * Gson TypeToken subclass carrying BaseBean<NovelBookdetail> for parsing book-detail search pages.
 * The activity field has no effect on the captured type.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.NovelBookdetail;

import com.google.gson.reflect.TypeToken;

class NovelBookdetailListType extends TypeToken<BaseBean<NovelBookdetail>> {
    final NovelSearchResultActivity activity;

    NovelBookdetailListType(NovelSearchResultActivity novelSearchResultActivity) {
        this.activity = novelSearchResultActivity;
    }
}

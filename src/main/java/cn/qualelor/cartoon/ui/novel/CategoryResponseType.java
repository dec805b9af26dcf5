/*
 * Captures the generic type BaseBean<CategoryObj> as a Gson type token and holds the
 * NovelClassifyActivity that creates it.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.CategoryObj;

import com.google.gson.reflect.TypeToken;

class CategoryResponseType extends TypeToken<BaseBean<CategoryObj>> {

    final NovelClassifyActivity activity;

    CategoryResponseType(NovelClassifyActivity activity) {
        this.activity = activity;
    }
}

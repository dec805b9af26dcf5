/*
 * Holds the same generic type BaseBean<CategoryObj>, used by parseCategories so Gson can turn
 * cached JSON into a typed bean.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.CategoryObj;

import com.google.gson.reflect.TypeToken;

class CategoryParseTypeToken extends TypeToken<BaseBean<CategoryObj>> {
    private final NovelCategoryFragment fragment;

    CategoryParseTypeToken(NovelCategoryFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Records the full generic type BaseBean<CategoryObj> for the category list request, since a
 * TypeToken subclass keeps type arguments that erasure would drop.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.CategoryObj;

import com.google.gson.reflect.TypeToken;

class CategoryListTypeToken extends TypeToken<BaseBean<CategoryObj>> {
    private final NovelCategoryFragment fragment;

    CategoryListTypeToken(NovelCategoryFragment fragment) {
        this.fragment = fragment;
    }
}

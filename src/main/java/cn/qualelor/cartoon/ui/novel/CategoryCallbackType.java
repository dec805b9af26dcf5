/*
 * Supplies Gson with the full generic type BaseBean<CategoryObj>, which NovelCategoryCallback
 * passes to fromJson when parsing category responses.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.CategoryObj;

import com.google.gson.reflect.TypeToken;

class CategoryCallbackType extends TypeToken<BaseBean<CategoryObj>> {

    final NovelCategoryCallback callback;

    CategoryCallbackType(NovelCategoryCallback callback) {
        this.callback = callback;
    }
}

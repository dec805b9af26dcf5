/*
 * Lets Gson recover the full generic type BaseBean<CartoonChapterObj> at runtime by subclassing
 * TypeToken.
 */
package cn.qualelor.cartoon.api;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;

import com.google.gson.reflect.TypeToken;

class ChapterTypeToken extends TypeToken<BaseBean<CartoonChapterObj>>
{

    final AppDataDao dbHelper;

    ChapterTypeToken(AppDataDao dbHelper)
    {
        super();
        this.dbHelper = dbHelper;
    }
}

/*
 * Gives Gson the generic type BaseBean through a TypeToken subclass, keeping a reference to the
 * reading activity.
 */
package cn.qualelor.cartoon.qcRead;

import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.reflect.TypeToken;

class BaseBeanTypeToken extends TypeToken<BaseBean>
{
    final ReadActivity readActivity;

    BaseBeanTypeToken(ReadActivity readActivity)
    {
        this.readActivity = readActivity;
    }
}

/*
 * Gson TypeToken subclass whose superclass captures List<Update>, so a JSON array can be parsed
 * into that generic type.
 */
package cn.qualelor.cartoon.update;

import cn.qualelor.cartoon.bean.Update;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class UpdateListTypeToken extends TypeToken<List<Update>> {
    final UpdateChecker checker;
    UpdateListTypeToken(UpdateChecker checker) {
        this.checker = checker;
    }
}

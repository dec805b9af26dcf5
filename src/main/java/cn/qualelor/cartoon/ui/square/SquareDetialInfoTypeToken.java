/*
 * Gson type token for SquareDetialInfo; it is created by the detail info callback and holds a
 * reference to it.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.bean.SquareDetialInfo;

import com.google.gson.reflect.TypeToken;

class SquareDetialInfoTypeToken extends TypeToken<SquareDetialInfo> {
    final SquareDetialInfoCallback parentListener;

    SquareDetialInfoTypeToken(SquareDetialInfoCallback parentListener) {
        this.parentListener = parentListener;
    }
}

/*
 * Captures the generic type ArrayList of SquareHotInfo for Gson, which a plain class literal
 * cannot express, and also holds a fragment reference.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.bean.SquareHotInfo;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class HotListTypeToken extends TypeToken<ArrayList<SquareHotInfo>> {
    final FragmentNewSquare square;

    HotListTypeToken(FragmentNewSquare square) {
        this.square = square;
    }
}

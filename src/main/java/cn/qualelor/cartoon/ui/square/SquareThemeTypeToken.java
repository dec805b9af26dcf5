/*
 * Captures the generic type List of ThemeData for Gson, which a class literal cannot express, and
 * holds a fragment reference.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.bean.ThemeData;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SquareThemeTypeToken extends TypeToken<List<ThemeData>> {
    final FragmentNewSquare square;

    SquareThemeTypeToken(FragmentNewSquare square) {
        this.square = square;
    }
}

/*
 * Gson type token for List of ThemeData, capturing the element type for generic deserialization;
 * the fragment reference is only stored.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.bean.ThemeData;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ThemeDataListTypeToken extends TypeToken<List<ThemeData>> {
    final FragmentNewSquare square;

    ThemeDataListTypeToken(FragmentNewSquare square) {
        this.square = square;
    }
}

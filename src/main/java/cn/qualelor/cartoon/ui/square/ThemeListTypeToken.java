package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.bean.ThemeData;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for a list of {@code ThemeData}.
 */
class ThemeListTypeToken extends TypeToken<List<ThemeData>> {
    final SquareSearchMainActivity activity;

    ThemeListTypeToken(SquareSearchMainActivity activity) {
        this.activity = activity;
    }
}

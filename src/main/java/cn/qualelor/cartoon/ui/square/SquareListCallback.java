/*
 * Replaces the fragment's godThemes with the themes from a successful request and renders the
 * adapter again; null data leaves the old list and view as they are.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.bean.ThemeData;
import cn.qualelor.cartoon.http.ApiRequest;

import java.util.List;

class SquareListCallback implements ApiRequest.OnSuccessListener {
    final FragmentNewSquare square;

    SquareListCallback(FragmentNewSquare square) {
        this.square = square;
    }

    @Override
    public void onSuccess(Object data) {
        if (data != null) {
            List<ThemeData> themes = (List<ThemeData>) data;
            // The list is cleared and then filled, so a repeated load replaces the themes rather
            // than appending to them.
            square.godThemes.clear();
            square.godThemes.addAll(themes);
            square.godThemeAdapter.render();
        }
    }
}

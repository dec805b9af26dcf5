/*
 * When a request returns a non-empty SquareTheme, replaces the fragment's hot themes, gives the
 * adapter the cdn base URL and renders it. It also keeps the same cdn on the fragment for building
 * thumbnail URLs on tap.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.bean.SquareTheme;
import cn.qualelor.cartoon.http.ApiRequest;

class ThemeLoadCallback implements ApiRequest.OnSuccessListener {
    final FragmentNewSquare square;

    ThemeLoadCallback(FragmentNewSquare square) {
        this.square = square;
    }

    @Override
    public void onSuccess(Object data) {
        if (data != null) {
            SquareTheme squareTheme = (SquareTheme) data;
            // Null or empty data leaves the current themes and cdn in place.
            if (squareTheme.data != null && squareTheme.data.size() > 0) {
                square.hotThemes.clear();
                square.hotThemes.addAll(squareTheme.data);
                square.hotThemeAdapter.setImageBaseUrl(squareTheme.cdn);
                square.hotThemeAdapter.render();
                square.cdn = squareTheme.cdn;
            }
        }
    }
}

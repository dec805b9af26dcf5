/*
 * Opens the detail of the tapped hot theme with its id, its title and a thumbnail URL built by
 * joining the fragment's cdn, set by ThemeLoadCallback, in front of the thumb path.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

import cn.qualelor.cartoon.bean.ThemeData;
import cn.qualelor.cartoon.home.ThemeGridBuilder;

class ThemeItemClickListener implements ThemeGridBuilder.ThemeClickCallback {
    final FragmentNewSquare square;

    ThemeItemClickListener(FragmentNewSquare square) {
        this.square = square;
    }

    @Override
    public void onThemeClick(View view, int position) {
        ThemeData theme = square.hotThemes.get(position);
        square.openThemeDetail(theme.id, theme.title,
                square.cdn + theme.thumb);
    }
}

/*
 * On a tap in the god theme grid, reads the entry at that position from godThemes and opens that
 * user's works with their user id and nickname.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

import cn.qualelor.cartoon.bean.ThemeData;
import cn.qualelor.cartoon.home.ThemeGridBuilder;

class ThemeUserClickListener implements ThemeGridBuilder.ThemeClickCallback {
    final FragmentNewSquare square;

    ThemeUserClickListener(FragmentNewSquare square) {
        this.square = square;
    }

    @Override
    public void onThemeClick(View view, int position) {
        ThemeData theme = square.godThemes.get(position);
        square.openGodWork(theme.userid, theme.nickname);
    }
}

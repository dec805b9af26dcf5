/*
 * Clear-text callback for SquareSearchActivity whose onClear takes no action and always returns
 * false.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.sortlist.ClearTextHelper;

class SquareSearchCloseListener implements ClearTextHelper.ClearListener {

    final SquareSearchActivity activity;

    SquareSearchCloseListener(SquareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClear() {
        return false;
    }
}

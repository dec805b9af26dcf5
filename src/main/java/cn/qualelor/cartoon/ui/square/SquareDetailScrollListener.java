/*
 * Hides the detail activity's input panels on every scroll event that the refresh list view
 * reports; no scroll details are passed.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.widget.RefreshListView;

class SquareDetailScrollListener implements RefreshListView.OnMineScrollListener {
    final SquareDetailNewActivity activity;

    SquareDetailScrollListener(SquareDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll() {
        activity.hideInputPanels();
    }
}

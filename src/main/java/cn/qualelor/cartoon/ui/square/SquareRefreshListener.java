/*
 * On pull-to-refresh, resets pageOffset to 0 before reloading, so the hot list starts from the
 * first page, and also reloads the upload status.
 */
package cn.qualelor.cartoon.ui.square;

import android.support.v4.widget.SwipeRefreshLayout;

class SquareRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FragmentNewSquare square;

    SquareRefreshListener(FragmentNewSquare square) {
        this.square = square;
    }

    @Override
    public void onRefresh() {
        square.pageOffset = 0;
        square.loadUploadStatus();
        square.loadHotList(true);
    }
}

/*
 * Plain click handler that opens search through the fragment's goSearch; unlike
 * SearchClickListener, it has no debouncing.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class SearchOpenClickListener implements View.OnClickListener {
    final FragmentNewSquare square;

    SearchOpenClickListener(FragmentNewSquare square) {
        this.square = square;
    }

    @Override
    public void onClick(View v) {
        square.goSearch();
    }
}

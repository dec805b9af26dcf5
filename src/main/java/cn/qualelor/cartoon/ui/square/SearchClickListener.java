/*
 * Debounced click handler created by the square fragment's view binding that opens search through
 * goSearch; the base class drops repeat clicks that arrive too quickly.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchClickListener extends DebouncingOnClickListener {
    final FragmentNewSquare$$ViewBinder binder;
    final FragmentNewSquare square;

    SearchClickListener(FragmentNewSquare$$ViewBinder binder, FragmentNewSquare target) {
        this.binder = binder;
        square = target;
    }

    @Override
    public void doClick(View p1) {
        square.goSearch();
    }
}

/*
 * Debounced click handler created by the square fragment's view binding; a click opens the editor
 * through goEditor. The base class drops rapid repeat clicks before doClick runs.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditorOpenClickListener extends DebouncingOnClickListener {
    final FragmentNewSquare$$ViewBinder binder;
    final FragmentNewSquare square;

    EditorOpenClickListener(FragmentNewSquare$$ViewBinder binder, FragmentNewSquare target) {
        this.binder = binder;
        square = target;
    }

    @Override
    public void doClick(View p1) {
        square.goEditor();
    }
}

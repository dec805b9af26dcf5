/*
 * Opens the editor through the square fragment's goEditor when the publish view is clicked.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class PublishClickListener implements View.OnClickListener {
    final FragmentNewSquare square;

    PublishClickListener(FragmentNewSquare square) {
        this.square = square;
    }

    @Override
    public void onClick(View v) {
        square.goEditor();
    }
}

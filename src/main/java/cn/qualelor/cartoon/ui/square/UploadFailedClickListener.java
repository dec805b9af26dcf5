/*
 * Opens UploadFailedActivity from the square fragment for a result, with request code 0, so the
 * fragment's result handling receives the outcome when that screen closes.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Intent;
import android.view.View;

class UploadFailedClickListener implements View.OnClickListener {
    final FragmentNewSquare square;

    UploadFailedClickListener(FragmentNewSquare square) {
        this.square = square;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(square.appContext,
                UploadFailedActivity.class);
        square.startActivityForResult(intent, 0);
    }
}

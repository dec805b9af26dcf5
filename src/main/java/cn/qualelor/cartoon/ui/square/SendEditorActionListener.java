/*
 * Sends the comment from the keyboard's editor action.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.KeyEvent;
import android.widget.TextView;

class SendEditorActionListener implements TextView.OnEditorActionListener {
    final SquareCommentDetailsActivity activity;

    SendEditorActionListener(SquareCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // With no event, as from an IME action button, the comment is sent at once. With a key
        // event, only Enter on key-up sends, so one press sends once rather than on both key-down
        // and key-up.
        if (event != null) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                activity.sendComment();
            }
        } else {
            activity.sendComment();
        }
        // Always returns true, marking every editor action as handled.
        return true;
    }
}

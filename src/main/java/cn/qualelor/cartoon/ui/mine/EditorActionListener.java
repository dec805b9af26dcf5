/*
 * Sends the comment from an editor action on the input field, and it consumes every action.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
        final CommentFragment outer;

        EditorActionListener(CommentFragment commentFragment) {
            outer = commentFragment;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // A hardware Enter key sends only on key release, so one press sends once; a null
            // event, as soft keyboard actions give, sends at once.
            if (event != null) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    outer.sendComment();
                }
            } else {
                outer.sendComment();
            }
            // Returning true consumes every action, including the Enter key-down, so nothing else
            // handles it.
            return true;
        }
    }

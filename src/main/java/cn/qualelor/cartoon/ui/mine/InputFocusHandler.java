/*
 * Every message runs the same steps, whatever its what value, because the content is not checked.
 * As a Handler, it runs those view changes on the looper thread it was created on.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

// Shows the input bar, hides the emoticon panel and opens the soft keyboard
class InputFocusHandler extends Handler {
        final CommentFragment outer;

        InputFocusHandler(CommentFragment commentFragment) {
            outer = commentFragment;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            outer.sendLayout.setVisibility(View.VISIBLE);
            outer.emoticonKeyboard.setVisibility(View.GONE);
            // The field is made focusable, including in touch mode, before requestFocus, and the
            // keyboard is shown only after the field holds focus, since showSoftInput targets that
            // view.
            outer.editText.setFocusable(true);
            outer.editText.setFocusableInTouchMode(true);
            outer.editText.requestFocus();
            outer.editText.findFocus();
            InputMethodManager imm = (InputMethodManager) outer.getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(outer.editText, 0);
        }
    }

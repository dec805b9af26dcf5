/*
 * Handles the message sent after a reply target is chosen: it shows the send bar, hides the emoji
 * keyboard, focuses the input and opens the soft keyboard.
 */
package cn.qualelor.cartoon.ui.comment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardHandler extends Handler {
    final ReplyCommentFragment owner;

    ShowKeyboardHandler(ReplyCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.sendLayout.setVisibility(View.VISIBLE);
        owner.emoticonKeyboard.setVisibility(View.GONE);
        // The input is made focusable again before requesting focus, because hideKeyboard cleared
        // its focus earlier.
        owner.inputEditText.setFocusable(true);
        owner.inputEditText.setFocusableInTouchMode(true);
        //请求获得焦点
        owner.inputEditText.requestFocus();
        owner.inputEditText.findFocus();
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager)owner.getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(owner.inputEditText, 0);
    }
}

/*
 * Turns the input's editor action into a send. Every action is consumed, so the default Enter
 * behaviour never runs.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.KeyEvent;
import android.widget.TextView;

class SendOnEnterListener implements TextView.OnEditorActionListener {
    final ReplyCommentFragment owner;

    SendOnEnterListener(ReplyCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 修改回车键功能
        if (event != null) {
            // Only the key-up of Enter sends, so one key press does not post twice; an action
            // without a key event always sends.
            if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                owner.sendReply();
            }
        } else {
            owner.sendReply();
        }
        return true;
    }
}

/*
 * Intercepts the two ways a backspace reaches an editor through the input method and gives the
 * listener the first chance to handle it; anything the listener leaves goes on to the wrapped
 * connection.
 */
package cn.qualelor.cartoon.widget;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * Wraps an input connection and asks the listener first about each backspace, whether it comes as
 * a key or as a deletion of text before the cursor; a listener that returns true consumes it.
 */
public class TInputConnection extends InputConnectionWrapper {

    public interface BackspaceListener {
        boolean onBackspace();
    }

    private BackspaceListener backspaceListener;

    public TInputConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    public void setBackspaceListener(BackspaceListener listener) {
        this.backspaceListener = listener;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // Only the key-down is offered, so one press asks the listener once; the key-up always
        // passes through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && backspaceListener != null && backspaceListener.onBackspace()) {
            return true;
        }
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // Exactly one character before the cursor and none after counts as a backspace; larger
        // deletions are never offered to the listener.
        if (beforeLength == 1 && afterLength == 0 && backspaceListener != null && backspaceListener.onBackspace()) {
            return true;
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }
}

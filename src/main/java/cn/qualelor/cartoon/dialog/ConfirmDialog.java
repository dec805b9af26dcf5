/*
 * Adds only names: both listener interfaces extend CloseLockListener and declare nothing, so any
 * CloseLockListener can be passed.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;

/**
 * The confirm dialog under the name some callers use: a CloseLockDialog with a title, a text and
 * a listener told of confirm or cancel.
 */
public class ConfirmDialog extends CloseLockDialog {

    public interface ConfirmListener extends CloseLockListener {
    }

    public interface OnDialogClickListener extends CloseLockListener {
    }

    /**
     * Hands all four arguments unchanged to the CloseLockDialog constructor.
     */
    public ConfirmDialog(Context context, String title, String content, CloseLockListener listener) {
        super(context, title, content, listener);
    }
}

/*
 * Dialog button listener with an empty click handler; it holds the fragment but never uses it, so
 * a press adds nothing beyond the dialog's defaults.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.DialogInterface;

/**
 * Empty dialog handler.
 */
class EmptyDialogListenerB implements DialogInterface.OnClickListener {
    final FragmentMineNew fragment;

    EmptyDialogListenerB(FragmentMineNew fragmentMineNew) {
        fragment = fragmentMineNew;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no-op
    }
}

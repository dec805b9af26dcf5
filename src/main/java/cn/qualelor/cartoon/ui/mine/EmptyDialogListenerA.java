/*
 * Dialog button listener whose click does nothing; the stored fragment is never read, so the
 * button keeps only the dialog's own default behavior.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.DialogInterface;

/**
 * Empty dialog handler.
 */
class EmptyDialogListenerA implements DialogInterface.OnClickListener {
    final FragmentMineNew fragment;

    EmptyDialogListenerA(FragmentMineNew fragmentMineNew) {
        fragment = fragmentMineNew;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no-op
    }
}

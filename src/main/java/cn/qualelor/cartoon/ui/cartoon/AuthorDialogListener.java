/*
 * Forwards the pay-read dialog's dismissal to the detail fragment, which reports a pay-close
 * click; nothing else happens on dismiss.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.dialog.PayReadDialog;

/**
 * Pay read dialog listener.
 */
class AuthorDialogListener implements PayReadDialog.PayReadListener {

    private final CartoonDetailFragment detailFragment;

    AuthorDialogListener(CartoonDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onDismissed() {
        detailFragment.reportPayCloseClick();
    }
}

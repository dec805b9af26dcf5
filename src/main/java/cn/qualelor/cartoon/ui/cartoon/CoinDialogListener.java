/*
 * Forwards the coin pay dialog's dismissal to the detail fragment, which reports a pay-close
 * click; nothing else happens on dismiss.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.dialog.PayDialog;

/**
 * Coin pay dialog close listener.
 */
class CoinDialogListener implements PayDialog.OnCloseListener {

    private final CartoonDetailFragment detailFragment;

    CoinDialogListener(CartoonDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onDismiss() {
        detailFragment.reportPayCloseClick();
    }
}

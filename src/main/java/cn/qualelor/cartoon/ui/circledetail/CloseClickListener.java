/*
 * Handles a tap on the back image by calling finish on the owner's close listener, and does
 * nothing when no listener has been set.
 */
package cn.qualelor.cartoon.ui.circledetail;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final ChooseSquareView owner;

    CloseClickListener(ChooseSquareView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.finish();
        }
    }
}

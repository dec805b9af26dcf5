/*
 * Takes clicks and does nothing with them, so a view given this listener is tappable without
 * effect; the reader reference is never read.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

/**
 * Click listener that does nothing.
 */
class SilentClickListenerTwo implements View.OnClickListener {

    final TiaomanReadActivity activity;

    SilentClickListenerTwo(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) { }
}

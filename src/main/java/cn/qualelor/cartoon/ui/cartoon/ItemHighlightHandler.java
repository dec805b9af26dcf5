/*
 * Clears the highlight of the category cell carried in a message, ending the brief highlight set
 * on a tap.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

class ItemHighlightHandler extends Handler {

    final CategoryFragment fragment;

    ItemHighlightHandler(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ViewGroup cell = (ViewGroup) msg.obj;
        fragment.setItemSelected(cell, false);
    }
}

/*
 * Holds a reference to PublishCardActivity; registering it on a view leaves that view's focus
 * behaviour unchanged.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

/** 焦点变化监听（无实际逻辑） */
class PublishFocusListener implements View.OnFocusChangeListener {

    final PublishCardActivity activity;

    PublishFocusListener(PublishCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}

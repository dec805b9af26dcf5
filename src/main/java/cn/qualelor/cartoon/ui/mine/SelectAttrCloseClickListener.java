/*
 * Close button handler that finishes the held SelectAttrActivity.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

class SelectAttrCloseClickListener implements View.OnClickListener {

    final SelectAttrActivity activity;

    SelectAttrCloseClickListener(SelectAttrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

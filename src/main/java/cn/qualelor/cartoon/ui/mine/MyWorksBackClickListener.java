/*
 * Closes MyWorksActivity through finish on any click, so the user returns to the screen beneath
 * it.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

/**
 * Click listener for back button in MyWorksActivity
 */
class MyWorksBackClickListener implements View.OnClickListener {

    final MyWorksActivity activity;

    MyWorksBackClickListener(MyWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * On click, runs the editor activity's handleBackPress routine and does nothing else.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class EditorActionClickListener2 implements View.OnClickListener {
    final EditorMainActivity activity;

    EditorActionClickListener2(EditorMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBackPress();
    }
}

/*
 * On any focus change, gain or loss, refreshes the editor's text tool state and marks the editor
 * as changed by clearing isUnchanged.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

class EditorFocusListener implements View.OnFocusChangeListener {
    final EditorMainActivity activity;

    EditorFocusListener(EditorMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.updateTextToolState();
        activity.isUnchanged = false;
    }
}

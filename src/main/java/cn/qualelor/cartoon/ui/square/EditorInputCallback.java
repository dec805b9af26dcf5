/*
 * Opens the inline text edit box for one editor text view. The view is remembered as
 * pendingTextView, and the box shows that view's text fully selected with its color chosen before
 * focus moves into the box.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

import cn.qualelor.cartoon.editor.EditorTextView;

class EditorInputCallback implements EditorTextView.InputCallback {
    final EditorMainActivity activity;
    final EditorTextView textView;

    EditorInputCallback(EditorMainActivity activity, EditorTextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void setInputText(String text, int colorIndex) {
        activity.pendingTextView = textView;
        activity.danmaEditLayout.setVisibility(View.VISIBLE);
        activity.danmaEditText.setText(text);
        activity.danmaEditText.selectAll();
        activity.selectColor(colorIndex);
        // Both focus requests are made, so the box takes focus in normal mode and in touch mode.
        activity.danmaEditText.requestFocus();
        activity.danmaEditText.requestFocusFromTouch();
    }
}

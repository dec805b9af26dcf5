/*
 * Updates the activity's character counter after each edit, showing the current length over 120.
 * At exactly 120 the counter turns red and shakes, and any other length restores the hint colour.
 */
package cn.qualelor.cartoon.ui.square;

import android.text.Editable;
import android.text.TextWatcher;

import cn.qualelor.cartoon.R;

class CountTextWatcher implements TextWatcher {
    EditorCompleteActivity activity;

    CountTextWatcher(EditorCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The label is built from the current length, so 37 characters show "37/120".
        activity.textCountView.setText(s.length() + "/120");
        if (s.length() == 120) {
            activity.textCountView.setTextColor(activity.getResources().getColor(R.color.red));
            activity.shakeView(activity.textCountView).start();
        } else
            activity.textCountView.setTextColor(activity.getResources()
                    .getColor(R.color.editor_complete_text_hint));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

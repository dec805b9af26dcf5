/*
 * Only afterTextChanged acts. It reads the whole text from the activity's welcomeEdit rather than
 * from the Editable it is given.
 */
package cn.qualelor.cartoon.ui.mine;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the length of the welcome message as it is typed.
 */
class FocusWelcomeTextWatcher implements TextWatcher {
    final ZpFocusWelcomeActivity activity;

    FocusWelcomeTextWatcher(ZpFocusWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * For example, typing "  hi  " shows 2, because the spaces around it are trimmed away.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Counts the trimmed text, as it is sent.
        activity.lengthText.setText(String.valueOf(activity.welcomeEdit.getText().toString().trim().length()));
    }
}

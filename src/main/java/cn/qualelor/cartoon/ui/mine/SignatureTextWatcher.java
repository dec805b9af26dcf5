package cn.qualelor.cartoon.ui.mine;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the length of the signature as it is typed.
 */
class SignatureTextWatcher implements TextWatcher {
    final ZpIndividualitySignature activity;

    SignatureTextWatcher(ZpIndividualitySignature activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts the trimmed text, as it is sent.
        activity.numberText.setText(String.valueOf(activity.signatureEdit.getText().toString().trim().length()));
    }
}

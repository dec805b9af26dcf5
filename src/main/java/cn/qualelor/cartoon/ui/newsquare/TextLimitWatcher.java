/*
 * Caps the chat field at 800 characters.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.text.Editable;
import android.text.TextWatcher;

import cn.qualelor.cartoon.common.AppUtils;

class TextLimitWatcher implements TextWatcher {
    final CardDetailActivity activity;

    TextLimitWatcher(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: pasting text that makes 805 characters keeps the first 800, moves the cursor to
        // the end and shows a toast. The setText call runs this method again, but at length 800
        // nothing happens, so it does not loop.
        if (s != null && s.length() > 800) {
            activity.chatEditText.setText(s.toString().substring(0, 800));
            activity.chatEditText.setSelection(800);
            AppUtils.showToast(activity.mThis, "最多输入800个字哦");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

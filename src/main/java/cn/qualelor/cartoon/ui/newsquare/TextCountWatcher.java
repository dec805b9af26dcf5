package cn.qualelor.cartoon.ui.newsquare;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Has the presenter recount the application text after each change, so the count label follows
 * the input.
 */
class TextCountWatcher implements TextWatcher {

    final ZpApplyMainActivity activity;

    TextCountWatcher(ZpApplyMainActivity activity) {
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
        activity.presenter.updateCommentCount();
    }
}

/*
 * Keeps DeleteReasonActivity's reason input to at most 100 characters and keeps the counter text
 * up to date. The counter is formatted from indicatorText with the current length.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.text.Editable;
import android.text.TextWatcher;

import cn.qualelor.cartoon.common.AppUtils;

class DeleteReasonTextWatcher implements TextWatcher {

    private final DeleteReasonActivity activity;

    DeleteReasonTextWatcher(DeleteReasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // For example, text that reaches 105 characters is cut to its first 100. The cursor then
        // moves to the end, the limit toast shows, and the counter reads 100.
        if (s != null && s.length() > 100) {
            activity.reasonEdit.setText(s.toString().substring(0, 100));
            activity.reasonEdit.setSelection(100);
            AppUtils.showToast(activity.mThis, "最多输入100个字哦");
            activity.showNumberText.setText(String.format(activity.indicatorText, 100));
        } else {
            // At or under the limit, the counter shows the actual length, such as 42.
            activity.showNumberText.setText(String.format(activity.indicatorText,
                    s.toString().length()));
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {


    }
}

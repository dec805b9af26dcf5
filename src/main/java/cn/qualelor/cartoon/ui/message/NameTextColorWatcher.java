/*
 * Colors the rename screen's confirm button by whether the name field holds any text. One color is
 * used when there is text and another when the field is empty. Only the color changes, and the
 * click handler checks for an empty name on its own.
 */
package cn.qualelor.cartoon.ui.message;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;

import cn.qualelor.cartoon.R;

class NameTextColorWatcher implements TextWatcher {
    final ChangeCrowdActivity activity;

    NameTextColorWatcher(ChangeCrowdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = s.toString();
        if (content.length() > 0) {
            // The getColor overload taking a Theme exists from API 23 onward, so older versions
            // use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.sendButton.setTextColor(activity.getResources().getColor(R.color.new_homepage_title_more, null));
            } else {
                activity.sendButton.setTextColor(activity.getResources().getColor(R.color.new_homepage_title_more));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.sendButton.setTextColor(activity.getResources().getColor(R.color.new_line, null));
            } else {
                activity.sendButton.setTextColor(activity.getResources().getColor(R.color.new_line));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

/*
 * Caps the comment input on the detail screen at 800 characters. Longer text is cut back and a
 * toast is shown each time that happens.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.text.Editable;
import android.text.TextWatcher;

import cn.qualelor.cartoon.common.AppUtils;

class CommentLengthWatcher implements TextWatcher {
    final CardCommentDetailActivity activity;

    CommentLengthWatcher(CardCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Setting the trimmed text fires this watcher again, but the length is then exactly 800,
        // so this branch is skipped and no loop follows. Pasting 1000 characters keeps the first
        // 800.
        if (null != s && s.length() > 800) {
            activity.etChat.setText(s.toString().substring(0, 800));
            // Moves the cursor to the end of the kept text.
            activity.etChat.setSelection(800);
            AppUtils.showToast(activity.mThis, "最多输入800个字哦");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

/*
 * Caps the post text at 800 characters. When an edit makes it longer, the text is cut to its first
 * 800 characters, the cursor is moved to the end and a toast is shown.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.text.Editable;
import android.text.TextWatcher;

import cn.qualelor.cartoon.common.AppUtils;

/** 输入限制 800 字 */
class ContentLimitWatcher implements TextWatcher {

    final PublishCardActivity activity;

    ContentLimitWatcher(PublishCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null && s.length() > 800) {
            // setText calls onTextChanged again, but the new length is 800, so the check does not
            // fire a second time. For example, pasting 10 characters into 795 gives 805, which is
            // cut to 800.
            activity.contentEdit.setText(s.toString().substring(0, 800));
            activity.contentEdit.setSelection(800);
            AppUtils.showToast(activity.mThis, "最多输入800个字哦");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

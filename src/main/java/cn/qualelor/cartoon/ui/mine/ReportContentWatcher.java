/*
 * Caps the report text at 120 characters and keeps a counter label current. Text longer than 120
 * characters is cut back, the cursor is placed at its end, and a toast appears. After each change
 * the label shows the trimmed length over 120.
 */
package cn.qualelor.cartoon.ui.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import cn.qualelor.cartoon.common.AppUtils;

/**
 * 举报内容输入框文本监听器：限制 120 字并显示字数。
 */
class ReportContentWatcher implements TextWatcher {
    final ZpReportActivity activity;

    /**
     * @param activity 所属的 Activity。
     */
    ReportContentWatcher(ZpReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null && s.length() > 120) {
            // setText fires this watcher again, but the cut text is exactly 120 long, so the
            // second pass stops at the length check.
            activity.contentEdit.setText(s.toString().substring(0, 120));
            activity.contentEdit.setSelection(120);
            AppUtils.showToast(activity.mThis, "最多输入120个字哦");
            return;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(activity.contentEdit.getText().toString().trim())) {
            // The count uses trimmed text, so "  ab " shows 2/120字 even though the box holds five
            // characters.
            activity.lengthText.setText(activity.contentEdit.getText().toString().trim().length() + "/120字");
        } else {

            activity.lengthText.setText("0/120字");
        }
    }
}

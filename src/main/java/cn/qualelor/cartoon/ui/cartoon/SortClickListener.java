/*
 * Click handler for the sort button. It tracks the click, reverses the activity's chapter list in
 * place, redraws it and flips the button label between "倒序" and "正序".
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.helper.EventSender;

import java.util.Collections;
import java.util.HashMap;

class SortClickListener implements View.OnClickListener {
    final BookDownSelectActivity activity;

    SortClickListener(BookDownSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> key = new HashMap<String, String>();
        key.put("下载选择页_排序按钮", "下载选择页_排序按钮");
        EventSender.trackEvent(activity, key,
                "event_cartoon_download_sort_pv",
                "event_cartoon_download_sort_uv",
                240);
        // Both branches reverse the list; only the new label and the selected state differ.
        // Keeping the label in step with the list order matters because ChapterDownloadListener
        // reads this label to map positions.
        if (activity.sortText.getText().equals("倒序")) {
            Collections.reverse(activity.chapterList);
            activity.refreshAdapter();
            activity.sortText.setText("正序");
            activity.sortText.setSelected(true);
        } else {
            Collections.reverse(activity.chapterList);
            activity.refreshAdapter();
            activity.sortText.setText("倒序");
            activity.sortText.setSelected(false);
        }
    }
}

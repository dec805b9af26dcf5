/*
 * Click handler for the picture-quality button. It tracks the click, then shows a
 * PromptSelectTextDialog that lists the activity's quality names with its current quality index
 * preselected. The user's choice comes back through QualitySelectListener.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

import java.util.HashMap;

class QualityClickListener implements View.OnClickListener {
    final BookDownSelectActivity activity;

    QualityClickListener(BookDownSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> key = new HashMap<String, String>();
        key.put("下载选择页_画质按钮", "下载选择页_画质按钮");
        EventSender.trackEvent(activity, key,
                "event_cartoon_download_picture_pv",
                "event_cartoon_download_picture_uv",
                239);
        // The dialog is built once and kept on the activity, so later clicks reuse it with the
        // index and names it was given on the first click.
        if (activity.promptDialog == null) {
            activity.promptDialog = new PromptSelectTextDialog(activity,
                    activity.qualityIndex, activity.qualityNames,
                    new QualitySelectListener(this));
        }
        // The title is set before every show, including the first one.
        activity.promptDialog.setTitleTxt(activity.getResources().getString(
                R.string.pic_quality_select));
        activity.promptDialog.show();
    }
}

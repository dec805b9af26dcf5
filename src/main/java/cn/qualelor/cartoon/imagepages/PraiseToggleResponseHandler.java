/*
 * Applies the result of toggling a chapter's praise. On code 0 it posts a refresh message, then
 * flips the chapter's stored praise status and updates the icon, count text and text color
 * locally. A new praise also reports two events. On any other code, the server's message is
 * toasted if it is present. Transport errors are ignored.
 */
package cn.qualelor.cartoon.imagepages;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.JsonParser2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class PraiseToggleResponseHandler extends StringCallback {
    final ImagePagerActivity activity;
    /**
     * The chapter whose status and count this handler rewrites in place.
     */
    final CartoonBookChapterInfo chapterInfo;

    PraiseToggleResponseHandler(ImagePagerActivity activity,
                                CartoonBookChapterInfo chapterInfo) {
        this.activity = activity;
        this.chapterInfo = chapterInfo;
    }

    @Override
    public void onResponse(Object response, int id) {
        handlePraiseToggle((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void handlePraiseToggle(String response, int requestId) {
        if (response == null)
            return;
        BaseBean<?> baseBean = JsonParser2.parseBaseBeanQuietly(
                response, null);

        if (baseBean == null)
            return;

        if (baseBean.getCode() == 0) {

            activity.postRefreshMessage();

            // A missing or unparsable status counts as 0, so the toggle treats it as not praised
            // and adds a praise.
            int praiseStatus = 0;
            try {
                praiseStatus = Integer.parseInt(chapterInfo.getPraise_status());
            } catch (Exception e) {
            }
            if (praiseStatus == 1) {// 已点赞，点击后状态变未点赞
                chapterInfo.setPraise_status(String.valueOf(0));
                activity.setCompoundIcon(activity.praiseText,
                        R.mipmap.ic_snack_praise_n);
                // The count goes down by one. "5" gives 4, which is stored and shown. "1" gives 0,
                // and an unparsable count leaves max at 0 as well; in both cases the count is
                // stored as 0 and the label shows the plain praise word.
                int max = 0;
                try {
                    max = Integer.parseInt(chapterInfo.getPraise()) - 1;
                } catch (Exception e) {
                }
                if (max > 0) {
                    chapterInfo.setPraise(String.valueOf(max));
                    activity.praiseText.setText(String.valueOf(max));
                } else {
                    chapterInfo.setPraise(String.valueOf(0));
                    activity.praiseText.setText("赞");
                }
                activity.praiseText.setTextColor(ContextCompat.getColor(
                        activity, R.color.comment_txt_color));
            } else {// 未点赞，点击后状态变已点赞
                chapterInfo.setPraise_status(String.valueOf(1));
                activity
                        .setCompoundIcon(activity.praiseText, R.mipmap.ic_snack_praise_y);
                // The count goes up by one, so "5" gives 6. An unparsable count leaves max at 0,
                // which stores 0, shows the plain word and reports no events.
                int max = 0;
                try {
                    max = Integer.parseInt(chapterInfo.getPraise()) + 1;
                } catch (Exception e) {
                }
                if (max > 0) {
                    chapterInfo.setPraise(String.valueOf(max));
                    activity.praiseText.setText(String.valueOf(max));
                    // Events are reported only when the new count is positive and eventReporter
                    // exists.
                    if (activity.eventReporter != null) {
                        activity.eventReporter.reportEvent("章节结束提醒条->赞",
                                589);
                        activity.eventReporter.reportEvent("章节总赞",
                                588);

                    }
                } else {
                    chapterInfo.setPraise(String.valueOf(0));
                    activity.praiseText.setText("赞");
                }
                activity.praiseText.setTextColor(ContextCompat.getColor(
                        activity, R.color.ks_yellow));

            }
        } else {
            // For a non-zero code the local state stays as it was, and a non-empty server message
            // is shown as a short toast.
            if (!TextUtils.isEmpty(baseBean.getMsg()))
                AppUtils.showToast(activity, baseBean.getMsg(),
                        Toast.LENGTH_SHORT);
        }
    }
}

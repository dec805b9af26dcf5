package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.bean.SquareComment;
import cn.qualelor.cartoon.common.DateUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.widget.emotion.utils.SimpleCommonUtils;

import com.zhy.http.okhttp.callback.JsonCallback;

/**
 * Loads the main comment of the detail screen and binds it into the header: author, time, text,
 * pictures, praise and reply counts, and the delete or report menu.
 */
class CommentHolder extends JsonCallback {
    final CardCommentDetailActivity activity;

    CommentHolder(CardCommentDetailActivity activity, Context context, Class clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        bindComment((SquareComment.SquareCommentInfo) response, id);
    }

    public void bindComment(SquareComment.SquareCommentInfo info, int id) {
        super.onResponse(info, id);
        if (info == null) {
            return;
        }
        // Opened from a report the screen has no work id yet; the comment carries it.
        if (info.work_id != 0) {
            activity.workId = info.work_id;
        }
        if (!TextUtils.isEmpty(info.head)) {
            activity.headerImg.setImageURI(Uri.parse(info.head));
        }
        activity.nameView.setText(StringUtils.formatText(info.username));
        activity.timeView.setText(DateUtils.formatRelativeTimestamp(info.creat_at));
        activity.floorHostView.setVisibility(info.isAuthor() ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(info.getUser_auth_url())) {
            activity.authorImg.setImageURI(Uri.parse(info.getUser_auth_url()));
            activity.authorImg.setVisibility(View.VISIBLE);
        } else {
            activity.authorImg.setVisibility(View.INVISIBLE);
        }
        if (info.getCur_medal_data() == null || TextUtils.isEmpty(info.getCur_medal_data().getFans_name())) {
            activity.medalLayout.setVisibility(View.GONE);
        } else {
            activity.medalLayout.setVisibility(View.VISIBLE);
            activity.circleView.setText(info.getCur_medal_data().getFans_name());
            activity.loveView.setText("" + info.getCur_medal_data().getCur_title());
        }
        SimpleCommonUtils.spannableEmoticonTextFilter(activity.commentView, StringUtils.formatText(info.content));
        activity.showWorkPics(info.comment_pic, info.comment_pic_head);

        activity.supportCount = info.support;
        activity.isPraise = info.isPraise();
        activity.praiseView.setText(StringUtils.formatCount(activity.supportCount, activity.decimalFormat));
        activity.praiseView.setSelected(activity.isPraise);
        activity.praiseView.setOnClickListener(new PraiseClickListener(this, info));

        activity.replyCount = info.reply_count;
        activity.commentNumView.setText(StringUtils.formatCount(activity.replyCount, activity.decimalFormat));

        // The author of the comment may delete it; anyone else may report it.
        activity.chooseView.setText(activity.appContext.getUserId() == info.userid ? "删除" : "举报");
        activity.chooseView.setOnClickListener(new CommentDetailClickListener(this, info));
    }
}

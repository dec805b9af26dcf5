/*
 * Parses the comment-count response for the chapter reader and publishes the count to the activity
 * and to whichever purchase dialog is showing. The value at data.comment_num is used only when it
 * is positive, and it is capped as text: 5 stays "5", and 150 becomes "99+". Missing fields, empty
 * strings and counts of zero or less leave everything unchanged.
 */
package cn.qualelor.cartoon.tiaoman;

import android.text.TextUtils;

import cn.qualelor.cartoon.http.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 漫画章节阅读页的评论数量回调。
 *
 * @see TiaomanChapterReadActivity
 */
class CommentCountCallback2 implements ApiRequest.OnSuccessListener {

    final TiaomanChapterReadActivity activity;

    CommentCountCallback2(TiaomanChapterReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The response arrives as a raw string; any other type makes this cast throw
        // ClassCastException.
        String responseStr = (String) data;
        try {
            JSONObject root = new JSONObject(responseStr);

            // 检查 "data" 字段
            if (root.has("data")) {
                JSONObject dataObj = root.getJSONObject("data");
                // 检查 "comment_num" 字段
                if (dataObj.has("comment_num")) {
                    String commentNumStr = dataObj.getString("comment_num");
                    // 仅当评论数为正整数时才更新
                    if (commentNumStr == null || TextUtils.isEmpty(commentNumStr)
                            || Integer.parseInt(commentNumStr) <= 0) {
                        return;
                    }

                    // 如果评论数超过 99，显示 "99+"
                    if (Integer.parseInt(commentNumStr) > 99) {
                        commentNumStr = "99+";
                    }

                    // 更新 Activity 中的评论数
                    activity.commentNum = commentNumStr;

                    // 如果购买弹窗正在显示，同步更新其中的评论数
                    if (activity.buyDialog != null && activity.buyDialog.isShowing()) {
                        activity.buyDialog.setCommentCount(commentNumStr);
                    } else if (activity.confirmBuyDialog != null
                            && activity.confirmBuyDialog.isShowing()) {
                        activity.confirmBuyDialog.setCommentCount(commentNumStr);
                    }
                }
            }
        } catch (JSONException e) {
            // JSON 解析失败，打印异常
            e.printStackTrace();
        }
    }
}

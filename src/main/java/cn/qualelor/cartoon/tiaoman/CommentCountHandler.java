/*
 * Reads the chapter comment count from a JSON response. It shows the count in the activity's
 * badge, in whichever of the recharge or buy dialogs is open, and in the adapter's share text,
 * then redraws adapter row imageList.size(). A missing "data" or "comment_num" leaves everything
 * unchanged. An empty or non-positive count hides the badge and only redraws that row.
 */
package cn.qualelor.cartoon.tiaoman;

import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.http.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

class CommentCountHandler implements ApiRequest.OnSuccessListener {
    final TiaomanReadActivity activity;

    CommentCountHandler(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        String json = (String) response;
        try {
            JSONObject jsonObj = new JSONObject(json);
            if (jsonObj.has("data")) {
                JSONObject data = jsonObj.getJSONObject("data");
                if (data.has("comment_num")) {
                    String commentText = data.getString("comment_num");
                    // The empty check runs first, so parseInt never sees empty text.
                    if (!TextUtils.isEmpty(commentText) && Integer.parseInt(commentText) > 0) {
                        activity.commentNumText.setVisibility(View.VISIBLE);
                        // Counts over 99 are capped for display: 150 becomes "99+", while 99 stays
                        // "99".
                        if (Integer.parseInt(commentText) > 99) {
                            commentText = "99+";
                        }
                        activity.commentNumText.setText(commentText);


                        // Only one dialog is updated; the recharge dialog takes precedence when
                        // both are showing.
                        if (activity.rechargeDialog != null && activity.rechargeDialog.isShowing()) {
                            activity.rechargeDialog.setCommentCount(commentText);
                        } else if (activity.buyDialog != null && activity.buyDialog.isShowing()) {
                            activity.buyDialog.setCommentCount(commentText);
                        }
                        if (activity.imageAdapter != null) {
                            activity.imageAdapter.setShareText(commentText);
                            if (activity.imageList != null) {
                                activity.imageAdapter.setCommentChapterId(activity.chapterId);
                                // Redraws only the row at position imageList.size(), for example
                                // row 20 when there are 20 images.
                                activity.imageAdapter.notifyItemChanged(activity.imageList.size());
                            }
                        }
                    } else {
                        // Zero, negative or empty counts hide the badge but still refresh the same
                        // row.
                        activity.commentNumText.setVisibility(View.GONE);
                        if (activity.imageAdapter != null) {
                            activity.imageAdapter.setCommentChapterId(activity.chapterId);
                            activity.imageAdapter.notifyItemChanged(activity.imageList.size());
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

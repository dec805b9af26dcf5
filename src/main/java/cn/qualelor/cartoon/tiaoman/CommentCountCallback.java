/*
 * Parses the chapter comment-count response and writes the number into the fragment's header text.
 * A body without "data" or "comment_num" leaves the header text unchanged, and a JSONException is
 * only printed.
 */
package cn.qualelor.cartoon.tiaoman;

import org.json.JSONException;
import org.json.JSONObject;

import cn.qualelor.cartoon.http.ApiRequest;

class CommentCountCallback implements ApiRequest.OnSuccessListener {
    final ChapterCommentFragment owner;

    CommentCountCallback(ChapterCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        String data = (String) result;
        try {
            JSONObject object = new JSONObject(data);
            if (object.has("data")) {
                JSONObject obj = object.getJSONObject("data");
                if (obj.has("comment_num")) {
                    String commentNum = obj.getString("comment_num");
                    // A value of 0 or below becomes "0条评论"; a value of "7" becomes "7条评论".
                    if (commentNum != null && (Integer.parseInt(commentNum) > 0)) {
                        owner.headerCommentCount.setText(commentNum + "条评论");
                    } else {
                        owner.headerCommentCount.setText("0条评论");
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

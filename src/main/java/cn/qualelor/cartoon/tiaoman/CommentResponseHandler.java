/*
 * Parses the raw JSON of the comment request into the detail fragment's state. comment_num sets
 * the tab badge, author_comment_num sets the formatted author count text, and commentList is
 * refilled with author entries followed by ordinary comments.
 */
package cn.qualelor.cartoon.tiaoman;

import org.json.JSONException;
import org.json.JSONObject;

import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.Comment;

class CommentResponseHandler implements ApiRequest.OnRawResponseListener {
    final TiaomanDetailFragment2 fragment;

    CommentResponseHandler(TiaomanDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRawResponse(String data) {
        JSONObject json;
        try {
            json = new JSONObject(data);
            if(json.has("comment_num")){
                String commentNum=json.getString("comment_num");
                // An empty string or a count of zero leaves the badge as it was.
                if(!StringUtils.isEmpty(commentNum)&&Integer.parseInt(commentNum)!=0){
                    String num=fragment.formatCount(Integer.parseInt(commentNum));
                    fragment.detailActivity.setTabBadge(num);
                }
            }
            if(json.has("author_comment_num")){
                String authorCommentNum=json.getString("author_comment_num");
                if(!StringUtils.isEmpty(authorCommentNum)){
                    fragment.commentCountText=fragment.formatCount(Integer.parseInt(authorCommentNum));
                }
            }
            // The list is cleared first, so each response replaces the earlier comments instead of
            // adding to them. author_data entries come before comment_data entries.
            fragment.commentList.clear();
            if(json.has("author_data")){
                Comment.parseCommentsByKey(fragment.commentList,json,"author_data");

            }
            if(json.has("comment_data")){
                Comment.parseCommentsByKey(fragment.commentList,json,"comment_data");

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(data);
    }
}

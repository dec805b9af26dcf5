/*
 * Raw-response callback for paging replies on the comment detail screen. It takes the "end" cursor
 * from the JSON into replyId and startIndex and parses the page into pendingComments. It then
 * appends the page to commentList and refreshes the adapter, unless a parsed floor already appears
 * in the list.
 */
package cn.qualelor.cartoon.tiaoman;

import org.json.JSONException;
import org.json.JSONObject;

import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.http.ApiRequest;

class LoadMoreCallback implements ApiRequest.OnRawResponseListener {
        final TiaomanCommentDetailActivity activity;
        LoadMoreCallback(TiaomanCommentDetailActivity activity) { this.activity = activity; }
    @Override
    public void onRawResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.has("end")) {
                // Without an "end" key, replyId keeps its earlier value, and the page is still
                // processed with that value.
                activity.replyId = obj.getInt("end");
            }
            // A replyId of 0 skips the page completely: nothing is parsed, appended or refreshed.
            if (activity.replyId != 0) {
                activity.startIndex = activity.replyId;
                activity.pendingComments.clear();
                Comment.parseComments(activity.pendingComments, obj);
                // An empty page appends nothing but still refreshes the adapter.
                if (activity.pendingComments.isEmpty()) {
                    activity.commentList.addAll(activity.pendingComments);
                    activity.commentAdapter.notifyDataSetChanged();
                    return;
                }

                // a page that repeats an already shown floor is dropped
                for (int i = 0; i < activity.commentList.size(); i++) {
                    for (int j = 0; j < activity.pendingComments.size(); j++) {
                        if (activity.pendingComments.get(j).getFloorId() == activity.commentList.get(i).getFloorId()) {
                            // A single match rejects the whole page; for example, a page with
                            // floors 7 and 8 is dropped if floor 8 is already listed.
                            return;
                        }
                    }
                }
                activity.commentList.addAll(activity.pendingComments);
                activity.commentAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Completes a follow request for one author row. On success it compares the id returned by the
 * server with the author's own numeric id. When they match, it marks the author as followed and
 * redraws only that row of the fragment's author adapter. The error, exception and finish
 * callbacks are empty, so a failed request leaves the row as it was.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.AuthorInfo;
import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class AuthorFollowCallback implements BaseRequestTask.RequestCallback {
    final TiaomanDetailFragment owner;
    final AuthorInfo author;
    final int position;
    AuthorFollowCallback(TiaomanDetailFragment owner, AuthorInfo author, int position) {
        this.owner = owner;
        this.author = author;
        this.position = position;
    }
    @Override
    public void onSuccess(Object result, Map<String, Object> params, Map<String, File> files) {
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) result;
        // The result must be a map whose "id" entry is an Integer, because the cast and unboxing
        // happen before any check.
        int resultFollowId = (Integer) data.get("id");
        int followId = 0;
        try{
            // A non-numeric author id leaves followId at 0, so the row updates only if the server
            // also returns 0.
            followId = Integer.parseInt(author.getAuthor_id());
        } catch(Exception e) {};

        if(resultFollowId == followId) {
            author.setIs_concern(1);
            // position is the row captured when the follow tap happened; notifyItemChanged redraws
            // just that row.
            owner.authorAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onError(ApiError error, Map<String, Object> params, Map<String, File> files) {
    }

    @Override
    public void onException(ApiException exception, Map<String, Object> params, Map<String, File> files) {
    }

    @Override
    public void onFinish() {
    }
}

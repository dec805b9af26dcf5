/*
 * Mirrors the follow path for an unfollow request. On success it checks that the server's returned
 * id equals the author's numeric id. If so, it clears the author's follow flag and refreshes that
 * single row. The failure callbacks are empty, so the row keeps its followed state when the
 * request fails.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.AuthorInfo;
import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class AuthorUnfollowCallback implements BaseRequestTask.RequestCallback{
    final TiaomanDetailFragment owner;
    final AuthorInfo author;
    final int position;
    AuthorUnfollowCallback(TiaomanDetailFragment owner, AuthorInfo author, int position) {
        this.owner = owner;
        this.author = author;
        this.position = position;
    }
    @Override
    public void onSuccess(Object result, Map<String, Object> params, Map<String, File> files) {
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) result;
        // Requires the result map's "id" entry to be an Integer; the cast and unboxing run before
        // the comparison.
        int resultFollowId = (Integer) data.get("id");
        int followId = 0;
        try{
            // A non-numeric author id leaves followId at 0, so only a returned id of 0 would
            // match.
            followId = Integer.parseInt(author.getAuthor_id());
        } catch(Exception e) {};

        if(resultFollowId == followId) {
            // With is_concern back at 0, the next tap in AuthorClickListener3 takes the follow
            // branch again.
            author.setIs_concern(0);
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

/*
 * Completion callback for the follow request that requestConcern starts. Only success does
 * anything: it marks the post at the stored position as followed, turns the held row's follow
 * button to its selected state with the followed label, and asks the adapter's ViewFader to fade
 * that button out for the position. Finish, error and exception do nothing, so a failed request
 * leaves the button as it was.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class ConcernCallback2 implements BaseRequestTask.RequestCallback {
    final CircleDetailPostAdapter adapter;
    final int position;
    final CircleDetailPostAdapter.PostViewHolder holder;

    ConcernCallback2(CircleDetailPostAdapter adapter, int position, CircleDetailPostAdapter.PostViewHolder postViewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = postViewHolder;
    }

    @Override
    public void onSuccess(Object response, Map<String, Object> params, Map<String, File> files) {


        adapter.items.get(this.position).setUser_concern(1);
        this.holder.concernLayout.setSelected(true);
        this.holder.concernText.setText("已关注");
        adapter.concernHelper.fadeOutAt(this.holder.concernLayout, this.position);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(ApiError error, Map<String, Object> params, Map<String, File> files) {
    }

    @Override
    public void onException(ApiException exception, Map<String, Object> params, Map<String, File> files) {
    }
}

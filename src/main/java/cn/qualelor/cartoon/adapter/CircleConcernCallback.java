/*
 * Handles the server reply to a circle join that a search row started. When the JSON code is 0, it
 * marks that row's circle as joined. It then passes the row's button to the adapter's ViewFader,
 * along with a callback that rebinds the row. The other listener methods do nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.bean.CircleDetailInfo;
import cn.qualelor.cartoon.callback.CircleDetailListener;
import cn.qualelor.cartoon.common.JsonUtils;

import java.util.Map;

class CircleConcernCallback implements CircleDetailListener {

    /**
     * The click listener that sent the request, which supplies the adapter, the bind-time position
     * and the button.
     */
    final CircleSearchAdapter.CircleClickListener holder;

    CircleConcernCallback(CircleSearchAdapter.CircleClickListener holder){
        this.holder = holder;
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onCode(String result, int taskId) {
        JsonUtils jsonUtils = new JsonUtils();
        int code = jsonUtils.getIntValue(result, "code");
        // Only code 0 counts as success, and the size check skips the update if the list has
        // shrunk past the position.
        if (code == 0 && holder.owner.circles != null && holder.owner.circles.size() > holder.position) {
            holder.owner.circles.get(holder.position).setCircle_is_join(1);
            holder.owner.presenter.fadeOutWithListener(holder.button, new CircleConcernCompleteCallback(this));
        }
    }

    @Override
    public void onDetail(String result, CircleDetailInfo circle, boolean from_cache) {

    }

    @Override
    public void onExtra(String key, Map<String, Object> extra) {

    }

    @Override
    public void onMessage(String message) {

    }

}

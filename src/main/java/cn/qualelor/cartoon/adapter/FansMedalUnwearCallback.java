/*
 * Handles the result of a take-off request. On success it marks the clicked medal as not worn,
 * refreshes that row and clears wornPosition. On failure it shows a toast. Both paths set idle
 * back to true so the next click is accepted.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.AppUtils;

class FansMedalUnwearCallback implements TextActionListener {

    final FansMedalAdapter.WearButtonClickListener holder;

    FansMedalUnwearCallback(FansMedalAdapter.WearButtonClickListener listener) {
        holder = listener;
    }

    @Override
    public void onPrimary(String message) {
        // The size check skips the update when the list has shrunk to or below the stored
        // position.
        if (holder.adapter.medals.size() > holder.position) {
            holder.adapter.medals.get(holder.position).setIs_wear(0);
            holder.adapter.notifyItemChanged(holder.position);
            holder.adapter.wornPosition = -1;
        }
        holder.adapter.idle = true;
    }

    @Override
    public void onSecondary(String message) {
        AppUtils.showToast(holder.adapter.context, "卸下勋章失败");

        holder.adapter.idle = true;
    }
}

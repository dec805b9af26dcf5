/*
 * Handles the result of a wear request. On success it unmarks the previously worn medal, marks the
 * clicked one, and moves wornPosition to it. On failure it shows a toast. Both paths set idle back
 * to true.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.AppUtils;

class FansMedalWearCallback implements TextActionListener {

    final FansMedalAdapter.WearButtonClickListener holder;

    FansMedalWearCallback(FansMedalAdapter.WearButtonClickListener listener) {
        holder = listener;
    }

    @Override
    public void onPrimary(String message) {
        // With a known worn row inside the list, only that row is cleared and refreshed. With none
        // known, every medal is cleared and the whole list refreshed. A known position at or
        // beyond the list size clears nothing.
        if (holder.adapter.wornPosition != -1 && holder.adapter.medals.size() > holder.adapter.wornPosition) {
            holder.adapter.medals.get(holder.adapter.wornPosition).setIs_wear(0);
            holder.adapter.notifyItemChanged(holder.adapter.wornPosition);
        } else if (holder.adapter.wornPosition == -1) {
            for (int i = 0; i < holder.adapter.medals.size(); i++) {
                holder.adapter.medals.get(i).setIs_wear(0);
            }
            holder.adapter.notifyDataSetChanged();
        }

        holder.adapter.medals.get(holder.position).setIs_wear(1);
        holder.adapter.notifyItemChanged(holder.position);
        // Recorded so the next successful wear clears only this row.
        holder.adapter.wornPosition = holder.position;
        holder.adapter.idle = true;
    }

    @Override
    public void onSecondary(String message) {
        AppUtils.showToast(holder.adapter.context, "佩戴勋章失败");
        holder.adapter.idle = true;
    }
}

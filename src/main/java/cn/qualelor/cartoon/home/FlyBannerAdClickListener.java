/*
 * Maps a banner tap position back to the SquareAdvertise at that index in the list given to
 * setAdvertises, and reports it with its type to the holder's click callback, if one is set.
 */
package cn.qualelor.cartoon.home;

import cn.qualelor.cartoon.bean.SquareAdvertise;
import cn.qualelor.cartoon.widget.FlyBanner;

import java.util.List;

class FlyBannerAdClickListener implements FlyBanner.OnItemClickListener {
    final FlyBannerHolder holder;
    final List items;

    FlyBannerAdClickListener(FlyBannerHolder holder, List items) {
        this.holder = holder;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        SquareAdvertise item = (SquareAdvertise) items.get(position);
        int type = item.getType();

        if (holder.clickCallback != null) {
            holder.clickCallback.onAdvertiseClick(item, type);
        }
    }

}

/*
 * Handles a tap on one ad tile. It records the per-ad event with a 1-based index, then the
 * total-click event. It then hands the ad's id, type and value to AdvertiseRouter using the
 * adapter's context.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.MainAdvertiseBead;
import cn.qualelor.cartoon.helper.AdvertiseRouter;

class AdvertiseClickListener implements View.OnClickListener {

    final AdvertiseAdapter2 adapter;
    final MainAdvertiseBead advertise;
    final int position;

    AdvertiseClickListener(AdvertiseAdapter2 advertiseAdapter, MainAdvertiseBead advertise, int position) {
        this.adapter = advertiseAdapter;
        this.advertise = advertise;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position+1 turns row 0 into index 1 in the event.
        adapter.trackAdvertiseClick(advertise.getTitle(), position+1);
        adapter.trackTotalClick();
        AdvertiseRouter.openAdvertiseByType(adapter.context
                , advertise.getId(), advertise.getType(), advertise.getValue());
    }
}

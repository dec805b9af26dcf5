/*
 * Handles a tap on the third slot of a rising-list row. It uses the group and row position
 * captured at bind time, and reads the adapter's type, context, helper and ids at click time. When
 * type is 1 it logs the slot's rank, a total count and a gender event. It then opens the book's
 * detail screen and reports an exposure with the adapter's id string.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.ZpRisingBean;
import cn.qualelor.cartoon.helper.Navigator;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

class RisingItemThreeClickListener implements View.OnClickListener {
    final RisingAdapter owner;
    final List items;
    final int position;

    RisingItemThreeClickListener(RisingAdapter owner, List items, int position) {
        this.owner = owner;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The group needs a third book for this slot; otherwise the tap does nothing.
        if (items.size() > 2) {
            if (owner.type == 1) {
                // This slot's rank: row 0 gives 3, row 2 gives 9.
                owner.reportRisingClick("首页上升最快_" + (3 * position + 3), 504);
                owner.reportRisingClick("首页上升最快_总量", 506);

                if (AppContext.getInstance().getApiClient().getSexGender() == 1) {
                    MobclickAgent.onEvent(owner.context, "event_tuijian_sszk_boy");
                } else {
                    MobclickAgent.onEvent(owner.context, "event_tuijian_sszk_girl");
                }
            }

            // View type 0 opens the cartoon detail; any other value uses openTiaomanDetail.
            if (((ZpRisingBean) items.get(2)).getView_type() == 0) {
                Navigator.openCartoonDetailById(owner.context, ((ZpRisingBean) items.get(2)).getBookid());
            } else {
                Navigator.openTiaomanDetail(owner.context, ((ZpRisingBean) items.get(2)).getBookid());
            }

            if (owner.helper != null)
                owner.helper.reportExposure(
                        ((ZpRisingBean) items.get(2)).getBookid(),
                        owner.getIds().toString(), "sszk", "shouye");
        }
    }
}

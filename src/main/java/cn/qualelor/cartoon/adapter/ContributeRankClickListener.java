/*
 * Opens the profile screen for the avatar tapped in a ContributeRankAdapter row and sends that
 * item's userid as "targetid".
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.bean.ContributeItemBean;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class ContributeRankClickListener implements View.OnClickListener{

    final ContributeRankAdapter adapter;
    /**
     * The position is fixed at bind time, so the tap reads whichever item sits at that index when
     * it happens.
     */
    final int position;
    ContributeRankClickListener(ContributeRankAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // A null list, or a null item at the position, ends the tap without navigating.
        if (adapter.items == null || adapter.items.get(position) == null)
            return;
        Intent intent = new Intent(adapter.context3, PersonalNewHomeActivity.class);
        // Items are read as ContributeItemBean, so the list must hold only that type.
        intent.putExtra("targetid", adapter.items.get(position).getUserid());
        adapter.context3.startActivity(intent);

    }
}

/*
 * Opens the viewer's own profile when the self section is tapped. It reads owner.selfRank at click
 * time, so a later setSelfRank takes effect before any refresh, and it does nothing when selfRank
 * is null or its userid is not positive.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class HeadSelfClickListener implements View.OnClickListener{
    final CoinRankAdapter2.HeadRankHolder holder;
    HeadSelfClickListener(CoinRankAdapter2.HeadRankHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        if(holder.owner.selfRank!= null && holder.owner.selfRank .userid > 0){
            Intent intent = new Intent(holder.owner.context, PersonalNewHomeActivity.class);
            intent.putExtra("targetid", holder.owner.selfRank.userid);
            AppUtils.startActivity(holder.owner.context, PersonalNewHomeActivity.class, intent);
        }
    }
}

/*
 * Opens the third podium entry's profile when its avatar is tapped. It reads holder.thirdData at
 * click time, as set by bindData, and does nothing while that entry is null or its userid is not
 * positive.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class HeadThirdClickListener implements View.OnClickListener{
    final CoinRankAdapter2.HeadRankHolder holder;
    HeadThirdClickListener(CoinRankAdapter2.HeadRankHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if(holder.thirdData!= null && holder.thirdData.userid > 0){
            Intent intent = new Intent(holder.owner.context, PersonalNewHomeActivity.class);
            intent.putExtra("targetid", holder.thirdData.userid);
            AppUtils.startActivity(holder.owner.context, PersonalNewHomeActivity.class, intent);
        }
    }
}

/*
 * Opens the profile screen for one list row of CoinRankAdapter2 and passes the entry's userid as
 * "targetid". The entry is fixed when getView creates the listener, and a userid of zero or less
 * does nothing.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.bean.CoinRankData;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class CoinRankItemClickListener implements View.OnClickListener{

    final CoinRankAdapter2 adapter;
    final CoinRankData rankData;

    CoinRankItemClickListener(CoinRankAdapter2 adapter, CoinRankData rankData) {
        this.adapter = adapter;
        this.rankData = rankData;
    }

    @Override
    public void onClick(View v) {
        if (rankData.userid > 0) {
            Intent intent = new Intent(adapter.context, PersonalNewHomeActivity.class);
            intent.putExtra("targetid", rankData.userid);
            AppUtils.startActivity(adapter.context, PersonalNewHomeActivity.class, intent);
        }
    }
}

/*
 * Any tap on a coin rank row records an analytics event and opens the contribution ranking screen
 * for the current comic, so the tapped position does not matter. The fragment is reached through
 * the CoinRankCallback that created this listener.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.CoinRankAdapter;
import cn.qualelor.cartoon.ui.cartoon.ContributionRankActivity;
import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class ContributionRankClickListener implements CoinRankAdapter.OnRankItemClickListener {
    final CoinRankCallback owner;
    ContributionRankClickListener(CoinRankCallback owner) {
        this.owner = owner;
    }
    @Override
    public void onItemClick(int position2) {
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("条漫主页_粉丝贡献榜按钮","条漫主页_粉丝贡献榜按钮");

        // The tracker is given the application context, not the activity.
        EventSender.trackEvent(owner.detailFragment.getActivity().getApplicationContext(), map, "event_verticalcomic_home_fans_contribution_pv", "event_verticalcomic_home_fans_contribution_uv", 232);
        Intent intent = new Intent(owner.detailFragment.getActivity(), ContributionRankActivity.class);
        intent.putExtra("id", owner.detailFragment.bookId);
        owner.detailFragment.startActivity(intent);
    }
}

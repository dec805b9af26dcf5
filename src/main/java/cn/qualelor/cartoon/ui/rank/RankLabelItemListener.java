/*
 * Turns a tap on a rank category into the rank screen to open, chosen only by the type code; tabId
 * is not used.
 */
package cn.qualelor.cartoon.ui.rank;

import cn.qualelor.cartoon.adapter.RankLabelAdapter;

class RankLabelItemListener implements RankLabelAdapter.OnRankClickListener{
    final RankLabelFragment fragment;

    RankLabelItemListener(RankLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRankClick(int tabId,int type) {
        // Types 33, 32, 31, 0 and 6 open the popular rank screen with the type as its label, 4
        // opens the fight rank, 5 opens the rednecks rank, and 1 opens the rank list with label 0
        // and rank type 5; any other type does nothing.
        if (type == 33) {
            fragment.openPopularRank(type);
        } else if (type == 32) {
            fragment.openPopularRank(type);
        } else if (type == 31) {
            fragment.openPopularRank(type);
        } else if (type == 1) {
            fragment.openRankList(0, 5);
        } else if (type == 0) {
            fragment.openPopularRank(type);
        } else if (type == 4) {
            fragment.openFightRank(type);
        } else if (type == 5) {
            fragment.openRednecksRank(type);
        } else if (type == 6) {
            fragment.openPopularRank(type);
        }
    }
}

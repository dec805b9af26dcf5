/*
 * Reacts to load-state reports from the follow tab's card list by updating MainActivity's square
 * tab icon and the dot on the owning SquarePage's first tab. It also stores false under the
 * "IS_HAVE_CORCERN_CARD" preference when cards are reported present.
 */
package cn.qualelor.cartoon.ui.circledetail;

import android.content.SharedPreferences;

import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.newsquare.AttentionFragment;

class ConcernCardListener implements AttentionFragment.LoadStateListener
{
    final SquarePage owner;

    ConcernCardListener(SquarePage page)
    {
        owner = page;
    }

    @Override
    public void onLoadStateChanged(boolean has)
    {
        // When has is true, the stored flag is cleared, the tab icon is told false and the dot
        // turns white. When has is false, the icon is told true and the dot turns red.
        if(has)
        {
            SharedPreferences.Editor edit = owner.prefs.edit();
            edit.putBoolean("IS_HAVE_CORCERN_CARD", false);
            // commit writes synchronously, so SquarePageChangeListener reads the cleared flag on
            // the next selection of tab 0.
            edit.commit();
            ((MainActivity)owner.context).updateSquareTabIcon(false);
            owner.setCollectPointVisible(false);
        }
        else
        {
            ((MainActivity)owner.context).updateSquareTabIcon(true);
            owner.setCollectPointVisible(true);
        }
    }
}
